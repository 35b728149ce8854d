package com.cydenex.ocen.man.common.domain;
import com.cydenex.ocen.util.CenBusinessRuleException;

/**
 * Clase que contiene la logica de negocio compartida entre multiples
 * casos de uso
 **/
public final class CenManShared {

    public static String getManTipoTranSalOt() throws CenBusinessRuleException {
        //  Lee el código de tipo de transaccion de salida de almacen por Doc. OT
        String strCodMan = "MAN_tipo_tran_sal_ot";
        // Every String getter below follows this pattern: the fixed code goes to getCteValue, and
        // its result is passed through with no conversion or default.
        return getCteValue(strCodMan);
    }

    public static String getManTipoTranDevOt() throws CenBusinessRuleException {
        String strCodMan1 = "MAN_tipo_tran_dev_ot";
        return getCteValue(strCodMan1);
    }

    public static long getManVatAmountKplc() throws CenBusinessRuleException {
        String strCodMan2 = "MAN_vat_amount_kplc";
        // new Long(String) parses decimal text with an optional sign and no surrounding spaces.
        // "12" gives 12, while " 12", "12.0" or an empty value throw NumberFormatException. That
        // exception is unchecked and is not turned into CenBusinessRuleException. The boxed result
        // is unboxed to the long return type.
        return new Long(getCteValue(strCodMan2));
    }

    public static String getActivarNuevosCamposSapFichAbmrpto()
            throws CenBusinessRuleException {
        String strCampos = "MAN_campos_sap_coste_0";

        return getCteValue(strCampos);
    }

    public static String getEstadosEnvioCorreoOt()
            throws CenBusinessRuleException {
        String strCampos = "MAN_estados_envio_correo_ot";

        return getCteValue(strCampos);
    }

    public static String getEnvioCorreoCambioEstado()
            throws CenBusinessRuleException {
        String str = "MAN_envio_correo_cierre_ot";
        return getCteValue(str);
    }

    public static String getIssueMail() throws CenBusinessRuleException {
        String str = "MAN_inv_issue_mail";

        return getCteValue(str);
    }

    public static String getEnableSendMail() throws CenBusinessRuleException {
        String str = "MAN_enable_send_mail";

        return getCteValue(str);
    }

    /**
     * Unlike the other getters, this one does not declare or rethrow CenBusinessRuleException. A
     * failed lookup is reported as false, the same as a stored "false", so callers cannot tell an
     * absent setting from a disabled one.
     */
    public static boolean getInterfaceCloseActive() {
        boolean booActive = false;
        String str = "MAN_interface_close_active";
        try {
            // Boolean.valueOf yields true only for "true" in any letter case. "1", "yes" or "true
            // " with a trailing space all give false, and no exception is raised for odd text.
            booActive = Boolean.valueOf((getCteValue(str)));
        } catch (CenBusinessRuleException ex) {
            booActive = false;
        }
        return booActive;
    }

    public static String getInterfaceCloseCod() throws CenBusinessRuleException {
        String str = "MAN_interface_close_cod";

        return getCteValue(str);
    }

    public static String getActivarGestionAlmacenes()
            throws CenBusinessRuleException {
        String strActivar = "MAN_activar_gestion_almacenes";

        return getCteValue(strActivar);
    }

    public static String getTipoTransacPet() throws CenBusinessRuleException {
        String strTipo = "MAN_tipo_trans_peticion_material";

        return getCteValue(strTipo);
    }

    public static String getZonaTransPOT() throws CenBusinessRuleException {
        String strZonaTransa = "MAN_ZONA_TRANSACCION_ROT";

        return getCteValue(strZonaTransa);
    }

    public static String getUbiTransPOT() throws CenBusinessRuleException {
        String strUbicacTransa = "MAN_UBICACION_TRANSACCION_ROT";

        return getCteValue(strUbicacTransa);
    }

    public static String getTipoEntidadCalAm() throws CenBusinessRuleException {
        String strCodMan = "MAN_tipo_ent_cal_am";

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

        return getCteValue(strCodMan);
    }

    public static String getTipoTransSaliPedMat() throws CenBusinessRuleException {
        String strCodMan = "MAN_tipo_trans_salida_peticion_material";
        return getCteValue(strCodMan);
    }

    public static String getTipoTransCancPedMat() throws CenBusinessRuleException {
        String strCodMan = "MAN_tipo_trans_cancelacion_peticion_material";
        return getCteValue(strCodMan);
    }

    public static String getStateOpenMaterialRequest() throws CenBusinessRuleException {
        String strCodMan = "MAN_STATE_OPEN_MATERIAL_REQUEST";
        return getCteValue(strCodMan);
    }

    public static String getTipoTransDevOT() throws CenBusinessRuleException {
        String strCodMan = "MAN_tipo_trans_devolucion_ot";
        return getCteValue(strCodMan);
    }

    public static String getManCodIntPtAprobadosOpe() throws CenBusinessRuleException {
        String strCodMan1 = "MAN_cod_int_pt_aprobados_ope";
        return getCteValue(strCodMan1);
    }

    public static String getManCondOperacParada() throws CenBusinessRuleException {
        String str = "MAN_cond_operac_parada";
        return getCteValue(str);
    }

    public static String getManCondOperacMarcha() throws CenBusinessRuleException {
        String str = "MAN_cond_operac_marcha";
        return getCteValue(str);
    }

    public static String getActivarInterfacesCEC()
            throws CenBusinessRuleException {
        String strCodMan1 = "MAN_activar_interfases_CEC";
        return getCteValue(strCodMan1);
    }

    public static String getCodInterfazValePlanifCec()
            throws CenBusinessRuleException {
        String strCodMan1 = "MAN_int_CEC_gen_voucher";
        return getCteValue(strCodMan1);
    }

    public static String getManCodIntVoucherAproval()
            throws CenBusinessRuleException {
        String strCodMan1 = "MAN_int_CEC_apr_voucher";
        return getCteValue(strCodMan1);
    }

    public static String getManFileNameVoucher() throws CenBusinessRuleException {
        String str = "MAN_FILENAME_VOUCHER";
        return getCteValue(str);
    }

    public static String getManUrlWsNavisionConsStock()
            throws CenBusinessRuleException {
        String str = "MAN_URL_WS_NAVISION_CONS_STOCK";
        return getCteValue(str);
    }

    public static String getManUrlWsNavisionCancVale()
            throws CenBusinessRuleException {
        String str = "MAN_URL_WS_NAVISION_CANC_VALE";
        return getCteValue(str);
    }

    public static String getManUsuarioNavision() throws CenBusinessRuleException {
        String str = "MAN_USUARIO_NAVISION";
        return getCteValue(str);
    }

    public static String getManPasswordNavision() throws CenBusinessRuleException {
        String str = "MAN_PASSWORD_NAVISION";
        return getCteValue(str);
    }

    public static String getManCodIntNavCierreVales()
            throws CenBusinessRuleException {
        String str = "MAN_COD_INT_NAV_CIERRE_VALES";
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
        return getCteValue(str);
    }

    public static String getManActualizarCantDispDevol()
            throws CenBusinessRuleException {
        String str = "MAN_actualizar_cant_disp_devol";
        return getCteValue(str);
    }

    public static long getManQueryExecuteWoList() throws CenBusinessRuleException {
        String str = "MAN_QUERY_EXECUTE_WO_LIST";
        return new Long(getCteValue(str));
    }

    public static int getManQueryNumDaysWoList() throws CenBusinessRuleException {
        String strDays = "MAN_QUERY_NUM_DAYS_WO_LIST";
        // Parsed as a long, then narrowed with intValue, which keeps only the low 32 bits. 30
        // stays 30, but 2147483648 becomes -2147483648 and 4294967326 becomes 30, with no error
        // raised.
        return new Long(getCteValue(strDays)).intValue();
    }

    public static int getManQueryNumDaysWoLong() throws CenBusinessRuleException {
        String str = "MAN_QUERY_NUM_DAYS_WO_LONG";
        // Same narrowing as the list day count: values beyond the int range wrap silently instead
        // of failing.
        return new Long(getCteValue(str)).intValue();
    }

    public static boolean getManQueryExecuteWithHints()
            throws CenBusinessRuleException {
        String str = "MAN_QUERY_EXECUTE_WITH_HINTS";
        // Only "true", ignoring case, enables the hints. Any other stored text, including "1",
        // disables them.
        return Boolean.valueOf(getCteValue(str));
    }

    public static long getManParamConDatBasRpto() throws CenBusinessRuleException {
        String str = "MAN_param_con_dat_bas_rpto";
        return new Long(getCteValue(str));
    }

    public static long getManCallWsIntByJava() throws CenBusinessRuleException {
        String strInt = "MAN_call_ws_int_by_java";
        return new Long(getCteValue(strInt));
    }

    public static String getManCodTipoMedidaFuncional() throws CenBusinessRuleException {
        String manFuncional = "MAN_tipo_medida_funcional";
        return getCteValue(manFuncional);
    }

    public static String getManCodTipoMedidaFisica() throws CenBusinessRuleException {
        String manFisica = "MAN_tipo_medida_fisica";
        return getCteValue(manFisica);

    }

    public static String getParamCargaPlantAvan() throws CenBusinessRuleException {
        String strCentral = "MAN_param_carga_plant_avan_rnv";
        return getCteValue(strCentral);
    }

    public static String getCodCondicOperacion() throws CenBusinessRuleException {
        String strCodigoCondicion = "MAN_codigo_condicion_generacion";
        return getCteValue(strCodigoCondicion);
    }

    public static String getCodigoPrioridadOt() throws CenBusinessRuleException {
        String strCodigoPrioridad = "MAN_codigo_prioridad_ot";
        return getCteValue(strCodigoPrioridad);
    }

    public static long getTipoTbjoOt() throws CenBusinessRuleException {
        String cadena = "MAN_tipo_trabajo_ot";
        // longValue makes the unboxing explicit. The parsing rules and the NumberFormatException
        // on bad text are the same as in the other long getters.
        return new Long(getCteValue(cadena)).longValue();
    }

    public static long getNumNivelElementos() throws CenBusinessRuleException {
        String cadena = "MAN_num_nivel_elementos";
        return new Long(getCteValue(cadena)).longValue();
    }

    public static String getEnableMultiTimeZone() throws CenBusinessRuleException {
        String strEnMTime = "MAN_enable_multitime_zone";
        return getCteValue(strEnMTime);
    }

    public static long getIdGrupoRptoIntAbmRpto() throws CenBusinessRuleException {
        String str = "MAN_id_grupo_rpto_int_abmrpto";
        return new Long(getCteValue(str)).longValue();
    }

    public static long getIdGrupoRptoIntSalDev() throws CenBusinessRuleException {
        String str = "MAN_id_grupo_rpto_int_saldev";
        return new Long(getCteValue(str)).longValue();
    }

    public static String getEnableGamaAGama() throws CenBusinessRuleException {
        String str = "MAN_enable_gama_a_gama";
        return getCteValue(str);
    }

    public static String getAtribuibleNinguno() throws CenBusinessRuleException {
        String str = "MAN_NoneAttributable";
        return getCteValue(str);
    }

    public static long getOtMntoPreventivo() throws CenBusinessRuleException {
        String str = "MAN_ot_mantemiento_preventivo";
        return new Long(getCteValue(str)).longValue();
    }

    public static String getTipoTbjoPrev() throws CenBusinessRuleException {
        String str = "MAN_tipo_tbjo_prev_ots_gamesa";
        return getCteValue(str);
    }

    public static String getAtribuibleDocExt() throws CenBusinessRuleException {
        String str = "MAN_atribuible_doc_ext";
        return getCteValue(str);
    }

    public static String getTipoDoc25k() throws CenBusinessRuleException {
        String str = "MAN_tipo_docint_25k";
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
        return new Long(getCteValue(cadena)).longValue();
    }

    public static String getMotivoEsperaDescPDA() throws CenBusinessRuleException {
        String str = "MAN_motivo_espera_desc_pda";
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
        return getCteValue(str);
    }

    public static long getCalcRelgCommitNumRegs() throws CenBusinessRuleException {
        String str = "MAN_calc_regl_commit_num_regs";
        return new Long(getCteValue(str));
    }

    public static long getIdLogConfProcRecalcMtl() throws CenBusinessRuleException {
        String str = "MAN_id_log_conf_proc_recalc_mtl";
        return new Long(getCteValue(str));
    }

    public static String getRequestNewStateCode() throws CenBusinessRuleException {
        String str = "MAN_requests_new_state_code";
        return getCteValue(str);
    }

    public static String getValueTypeContractGasto()
            throws CenBusinessRuleException {
        String str = "MAN_value_TYPE_contract_GASTO";
        return getCteValue(str);
    }

    public static long getParamMedidasKpiCentral() throws CenBusinessRuleException {
        String str = "MAN_param_medidas_kpi_central";
        // If the lookup returns null, String.valueOf turns it into the text "null". new Long still
        // rejects that with NumberFormatException, so the outcome matches the other numeric
        // getters.
        return new Long(String.valueOf(getCteValue(str)));
    }

    public static long getManTipoTbjoOtCorrectivo() throws CenBusinessRuleException {
        String valor = "MAN_TIPO_TBJO_OT_CORRECTIVO";
        return new Long(getCteValue(valor));
    }

    public static String getManStateCanceladaWorkOrderCode()
            throws CenBusinessRuleException {
        String valor = "MAN_STATE_cancelada_work_order_code";
        return getCteValue(valor);
    }

    public static String getManIdTipoTbjoPreventivo() throws CenBusinessRuleException {
        String str = "MAN_id_tipo_tbjo_preventivo";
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
        return new Long(getCteValue(str));
    }

    public static String getManPestHojaEquipos() throws CenBusinessRuleException {
        String str = "MAN_pest_hoja_equipos";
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
        return getCteValue(str);
    }

    public static String getManEnableGenIncSolMov()
            throws CenBusinessRuleException {
        String str = "MAN_enable_gen_inc_sol_mov";
        return getCteValue(str);
    }

    public static int getManDaysListaDocsConOt() throws CenBusinessRuleException {
        String str = "MAN_days_lista_docs_con_ot";
        // Narrowed from long to int like the other day counts, so out-of-range values wrap rather
        // than fail.
        return new Long(getCteValue(str)).intValue();
    }

    public static String getCodInterfaseInsertLookBook()
            throws CenBusinessRuleException {
        String str = "MAN_OPE_INTERFASE_INSERT_LOOKBOOK";
        return getCteValue(str);
    }

    public static String getManIntegracionOPMTRondas() throws CenBusinessRuleException {
        String str = "MAN_INTEGRACION_OP_MT_RONDAS";
        return getCteValue(str);
    }

    public static String getManTipoApunteRondas() throws CenBusinessRuleException {
        String str = "MAN_tipo_apunte_ronda";
        return getCteValue(str);
    }

    public static String getManTipoApunteAcciones() throws CenBusinessRuleException {
        String str = "MAN_tipo_apunte_acciones";
        return getCteValue(str);
    }

    public static long getManTipoTbjoAcciones() throws CenBusinessRuleException {
        String str = "MAN_tipo_tbjo_rutina_acc";
        // Long.parseLong follows the same parsing rules as new Long but returns the primitive
        // directly, so no boxing happens.
        return Long.parseLong(getCteValue(str));
    }

    public static String getTemplateEntity() throws CenBusinessRuleException {
        String entityString = "MAN_PLA";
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
        String str = "MAN_url_conn_maximo";
        return getCteValue(str);
    }

    public static String getManStringOrigId() throws CenBusinessRuleException {
        String str = "MAN_string_orig_id";
        return getCteValue(str);
    }

    public static String getManStringSiteId() throws CenBusinessRuleException {
        String str = "MAN_string_site_id";
        return getCteValue(str);
    }

    public static String getManActivationMaximo() throws CenBusinessRuleException {
        String str = "MAN_activation_maximo";
        return getCteValue(str);
    }

    public static String getManStringReportedBy() throws CenBusinessRuleException {
        String str = "MAN_string_reported_by";
        return getCteValue(str);
    }

    /**
     * The maximum length is returned as text and is not parsed here. Any numeric conversion or
     * check is left to the caller.
     */
    public static String getManMaxLongDescription() throws CenBusinessRuleException {
        String str = "MAN_max_long_description";
        return getCteValue(str);
    }

    public static boolean getManPtccOtsExternas() throws CenBusinessRuleException {
        String valor = "MAN_PTCC_GET_OTs_EXTERNAS";
        // new Boolean(String) follows the Boolean.valueOf rule. Only "true", ignoring case, gives
        // true; any other text gives false rather than an error.
        return new Boolean(getCteValue(valor));
    }

    public static String getCheckBorradoParadaOts()
            throws CenBusinessRuleException {
        String str = "MAN_check_borrado_parada_ots";
        return getCteValue(str);
    }

    public static boolean getActivateInterfazOPEBorradoParadaOTs()
            throws CenBusinessRuleException {
        String valor = "MAN_Activate_Interfaz_OPE_borrado_parada_ots";
        // Same rule as the other boolean flags: text other than "true", ignoring case, reads as
        // false.
        return new Boolean(getCteValue(valor));
    }

    public static boolean getManQueryDinamicFilterAdv()
            throws CenBusinessRuleException {
        String str = "MAN_QUERY_DINAMIC_FILTER_ADV";
        // Only "true", ignoring case, turns the advanced dynamic filter on.
        return Boolean.valueOf(getCteValue(str));
    }

    public static String getManStateCerradaWorkOrderCode() throws CenBusinessRuleException {
        String valor = "MAN_STATE_cerrada_work_order_code";
        return getCteValue(valor);
    }

    public static String getManKpiServEjecManOyM() throws CenBusinessRuleException {
        String strKpi = "MAN_KPIS_Serv_Ejec_Man_OyM";
        return getCteValue(strKpi);
    }

    public static String getManClaseElemSistema() throws CenBusinessRuleException {
        String valor = "MAN_clase_elem_sistema";
        return getCteValue(valor);
    }

    public static String getManClaseElemEquipo() throws CenBusinessRuleException {
        String valor = "MAN_clase_elem_equipo";
        return getCteValue(valor);
    }

    public static String getManStatePendingRequestQueryOt()
            throws CenBusinessRuleException {
        String str = "MAN_state_pending_rq_ot";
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
        // Integer.parseInt rejects anything outside the int range with NumberFormatException. Here
        // 2147483648 fails, whereas the other day-count getters would wrap it to a negative
        // number.
        return Integer.parseInt(getCteValue(strNumDays));
    }

    public static long getIdLogConfProcRequestQueryOtOffine()
            throws CenBusinessRuleException {
        String strId = "MAN_id_log_conf_proc_rq_ot_offline";
        return Long.parseLong(getCteValue(strId));
    }

    public static long getManNumQueryOtOfflineProcess()
            throws CenBusinessRuleException {
        String str = "MAN_num_query_ot_offline";
        return Long.parseLong(getCteValue(str));
    }

    /**
     * The separator is returned exactly as stored, so surrounding spaces or several characters
     * reach the CSV writer unchanged.
     */
    public static String getManSeparatorFileCsvOt()
            throws CenBusinessRuleException {
        String str = "MAN_separator_file_csv_ot";
        return getCteValue(str);
    }

    public static String getEnableOtPArada() throws CenBusinessRuleException {
        String str = "MAN_enable_filter_ot_parada";
        return getCteValue(str);
    }

    public static String getEnableFieldPrevConstOt()
            throws CenBusinessRuleException {
        String str = "MAN_mostrar_campos_prev_cons_ot";
        return getCteValue(str);
    }

    public static String getManNameFileQueryOt() throws CenBusinessRuleException {
        String str = "MAN_name_file_query_ot";
        return getCteValue(str);
    }

    public static String getManTypeFileQueryOt() throws CenBusinessRuleException {
        String str = "MAN_type_file_query_ot";
        return getCteValue(str);
    }

    public static String getManQueryOtFormatDate()
            throws CenBusinessRuleException {
        String str = "MAN_query_ot_format_date";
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
        return getCteValue(str);
    }

    public static long getManSizeFileRequestOt() throws CenBusinessRuleException {
        String str = "MAN_size_file_request_OT";
        return Long.parseLong(getCteValue(str));
    }

    /**
     * The hour range is returned as raw text. This getter neither parses nor validates its format.
     */
    public static String getManRangeHourExecuteRequestOt()
            throws CenBusinessRuleException {
        String str = "MAN_range_hour_execute_request_ot";
        return getCteValue(str);
    }

    public static String getCodPrioridadAlta() throws CenBusinessRuleException {
        String str = "MAN_cod_prior_alta";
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
        // Parsed as a long and narrowed to int. A value such as 4294967301 yields 5 instead of an
        // error.
        return Long.valueOf(getCteValue(str)).intValue();
    }

    public static int getDaysSumPriorMedia() throws CenBusinessRuleException {
        String str = "MAN_dias_sum_prior_media";
        return Long.valueOf(getCteValue(str)).intValue();
    }

    public static int getDaysSumPriorBaja() throws CenBusinessRuleException {
        String str = "MAN_dias_sum_prior_baja";
        return Long.valueOf(getCteValue(str)).intValue();
    }

    /**
     * Accepts three spellings of the flag. "1" and "0" are tested first because Boolean.valueOf
     * would read "1" as false. Any other value falls back to the "true"/"false" rule, so "TRUE"
     * gives true and "yes" gives false.
     */
    public static boolean getManActivateCalendarShift() throws CenBusinessRuleException {
        boolean booRetorno = false;
        // The code is looked up again for each comparison, so a single call may perform up to
        // three lookups.
        if (getCteValue("MAN_ACTIVE_CALENDAR_SHIFTS_TEMPLATES").equals("1")) {
            booRetorno = true;
        } else if (getCteValue("MAN_ACTIVE_CALENDAR_SHIFTS_TEMPLATES").equals("0")) {
            booRetorno = false;
        } else {
            // Reached only when the stored value is neither "1" nor "0".
            booRetorno = Boolean.valueOf(getCteValue("MAN_ACTIVE_CALENDAR_SHIFTS_TEMPLATES"));
        }
        return booRetorno;
    }

}
