package com.cydenex.ocen.man.common.domain;

/**
 * Shared string constants used for interface codes, entity names, states and settings.
 */
public final class CenManShared{

    /**
     * Each constant holds a key string rather than the setting itself. Every value begins with
     * "MAN_" and is compared as written, and String.equals is case-sensitive, so
     * "MAN_COD_CLAVE_CENTRAL" and "man_cod_clave_central" would be two different keys.
     */
    private static final String COD_INT_LMS_CLOSED_PLANNED_NOTE_BY_OT = "MAN_COD_INTERFASE_LMS_OCEN_MT_CLOSED_PLANNED_NOTE_BY_OT";
    private static final String COD_INT_LMS_GENERATION_PLANNED_NOTE = "MAN_COD_INTERFASE_LMS_OCEN_MT_GENERATION_PLANNED_NOTE";
    private static final String COD_INT_LMS_STOCKS_BY_POSITION_QUERY = "MAN_COD_INTERFASE_LMS_OCEN_MT_STOCKS_BY_POSITION_QUERY";
    private static final String COD_INTERFASE_SGA_OCEN_MT_SUPPLIERS_QUERY = "MAN_COD_INTERFASE_SGA_OCEN_MT_SUPPLIERS_QUERY";
    private static final String COD_INTERFASE_SGA_OCEN_MT_PRICES_AND_STOCKS_QUERY = "MAN_COD_INTERFASE_SGA_OCEN_MT_PRICES_AND_STOCKS_QUERY";
    private static final String COD_INTERFASE_SGA_OCEN_MT_BATCH_UPDATE_SPARE_PARTS = "MAN_COD_INTERFASE_SGA_OCEN_MT_BATCH_UPDATE_SPARE_PARTS";
    /**
     * The ID_ values differ from the matching COD_ values (12, 13) only by "ID_" in place of
     * "COD_". Swapping one for the other still gives a well-formed key, so a mix-up would not
     * stand out.
     */
    private static final String ID_INTERFASE_SGA_OCEN_MT_SUPPLIERS_QUERY = "MAN_ID_INTERFASE_SGA_OCEN_MT_SUPPLIERS_QUERY";
    private static final String ID_INTERFASE_SGA_OCEN_MT_PRICES_AND_STOCKS_QUERY = "MAN_ID_INTERFASE_SGA_OCEN_MT_PRICES_AND_STOCKS_QUERY";
    private static final String RPTO_TYPE_MOVEMENT_IMPUT = "MAN_RPTO_TYPE_MOVEMENT_IMPUT";
    private static final String RPTO_TYPE_MOVEMENT_DEV = "MAN_RPTO_TYPE_MOVEMENT_DEV";
    private static final String RPTO_TYPE_MOVEMENT_REV = "MAN_RPTO_TYPE_MOVEMENT_REV";
    private static final String DESC_PARTE_DEV_INTERFASE_SGA = "MAN_DESC_PARTE_DEV_INTERFASE_SGA";
    private static final String DESC_PARTE_EXIT_INTERFASE_SGA = "MAN_DESC_PARTE_EXIT_INTERFASE_SGA";
    private static final String DESC_PARTE_REV_INTERFASE_SGA = "MAN_DESC_PARTE_REV_INTERFASE_SGA";
	/**
	 * The mixed case in this value is part of the key and must be kept as written.
	 */
	private final static String value_Code_Datas_Sie = "MAN_value_Code_Datas_Sie";
    /**
     * The constant name and its value do not follow each other here or in many later entries.
     * Trace usages by the value text, not by the name.
     */
    private final static String _SERVER_CODE_VALUE = "MAN_server_interfase_sga_5";
    private final static String _INTERFASE_SGA_5_ZESCO = "MAN_interfase_sga_5_zesco";
    /**
     * The three material-request states have distinct values, so a state matches exactly one of
     * them.
     */
    private final static String STATE_CLOSED_MATERIAL_REQUEST = "MAN_STATE_CLOSED_MATERIAL_REQUEST";
    private final static String STATE_MODIFY_MATERIAL_REQUEST = "MAN_STATE_MODIFY_MATERIAL_REQUEST";
    private final static String STATE_NEW_MATERIAL_REQUEST = "MAN_STATE_NEW_MATERIAL_REQUEST";
    private final static String PARAMETER_VALUE_MATERIAL_REQUEST = "MAN_value_Request_Material";
    private final static String PARAMETER_VALUE_CALL_IPEMS = "MAN_value_call_ipems";
    private final static String PARAMETER_VALUE_CALL_LMS_SPMS_LOCATION = "MAN_value_call_ipems_location";
    private final static String COD_CLAVE_CENTRAL = "MAN_COD_CLAVE_CENTRAL";
    private final static String ML_REGULATION_CODE_ON = "MAN_ML_REGULATION_ON";
    private final static String ML_REGULATION_CODE_OFF = "MAN_ML_REGULATION_OFF";
    private static final String int_doc_GAMAS_document_type_code = "MAN_int_doc_GAMAS_document_type_code";
    private static final String ot_type_adm = "MAN_ot_type_adm";
    private static final String ot_type_tan_alz = "MAN_ot_type_tan_alz";
    private static final String ot_type_uu_oo = "MAN_ot_type_uu_oo";
    private static final String ORIGINAL_IMPRESSION = "MAN_original_impression";
    private static final String COPY_IMPRESSION = "MAN_copy_impression";
    /**
     * OT_ENTITY's value is "MAN_entity_OT", while its neighbours are "MAN_" plus the short name.
     * No single prefix rule yields every entity value.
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
    private static final String GENERATION_OT_MODE = "MAN_GENERATION_OT_MODE";
    private static final String MANDATORY_SUPERVISOR_AM = "MAN_mandatory_supervisor_am";
    private static final String COD_INTERFASE_OF_OCEN_MT_BUSINESS_UNIT_QUERY = "MAN_COD_INTERFASE_OF_OCEN_MT_BUSINESS_UNIT_QUERY";
    private static final String COD_INTERFASE_OF_OCEN_MT_COST_CENTERS_QUERY = "MAN_COD_INTERFASE_OF_OCEN_MT_COST_CENTERS_QUERY";
    private static final String COD_INTERFASE_OF_OCEN_MT_ACCOUNTS_QUERY = "MAN_COD_INTERFASE_OF_OCEN_MT_ACCOUNTS_QUERY";
    private static final String COD_INTERFASE_OF_OCEN_MT_PROYECT_NUMBERS_QUERY = "MAN_COD_INTERFASE_OF_OCEN_MT_PROYECT_NUMBERS_QUERY";
    /**
     * Renaming a constant leaves its key unchanged, but editing the string text changes the key.
     * Copy values rather than retyping them.
     */
    private static final String IS_ACCOUNT_INTERFASE_ACTIVATED = "MAN_acccount_interface_activated";
    /**
     * The five OT action values share the prefix "MAN_value_OT_action_" and differ only in the
     * trailing verb.
     */
    private static final String COD_MAN_VALUE_OT_ACTION_CREATE = "MAN_value_OT_action_CREATE";
    private static final String COD_MAN_VALUE_OT_ACTION_MODIFY = "MAN_value_OT_action_MODIFY";
    private static final String COD_MAN_VALUE_OT_ACTION_CLOSE = "MAN_value_OT_action_CLOSE";
    private static final String COD_MAN_VALUE_OT_ACTION_CANCEL = "MAN_value_OT_action_CANCEL";
    private static final String COD_MAN_VALUE_OT_ACTION_DELETE = "MAN_value_OT_action_DELETE";
    /**
     * The entity values here use "MAN_value_ENTITY_", a separate set from the entity values at
     * 41-51.
     */
    private static final String COD_MAN_VALUE_ENTITY_WORK_ORDER = "MAN_value_ENTITY_work_order";
    private static final String COD_MAN_VALUE_ENTITY_MAINTENANCE_ACTION = "MAN_value_ENTITY_maintenance_action";
    private static final String COD_MAN_VALUE_ENTITY_REQUEST = "MAN_value_ENTITY_request";
    private static final String COD_MAN_VALUE_EXPENSE_FLAG = "MAN_value_expense_flag";
    private static final String COD_MAN_VALUE_INVESTMENT_FLAG = "MAN_value_investment_flag";
    private static final String COD_INTERFASE_OF_OCEN_MT_WO_CLOSURE_QUERY = "MAN_COD_INTERFASE_OF_OCEN_MT_WO_CLOSURE_QUERY";
    private static final String COD_INTERFASE_MAN_OPE_DELETING_WORK_ORDER = "MAN_COD_INTERFASE_MAN_OPE_DELETING_WORK_ORDER";
    private static final String COD_INTERFASE_MAN_OPE_MODIFY_WORK_ORDER = "MAN_COD_INTERFASE_MAN_OPE_MODIFY_WORK_ORDER";
    /**
     * The name says PARAM, but the value starts "MAN_VALUE_CALL_OPE_INTERFACE_". The close
     * counterpart at 163 follows the same pattern.
     */
    private static final String COD_MAN_VALUE_PARAM_OPE_DELETE_OT_INTERFACE = "MAN_VALUE_CALL_OPE_INTERFACE_DELETE_OT";
    private static final String COD_INTERFASE_TMS_1 = "MAN_COD_INTERFASE_TMS_1";
    /**
     * The value is "MAN_value_call_iims" and does not repeat the constant name, unlike the IMS
     * codes at 75-76.
     */
    private static final String COD_GLOBAL_CTE_INTERFASE_IMS_1 = "MAN_value_call_iims";
    private static final String COD_INTERFASE_IMS_1 = "MAN_COD_INTERFASE_IMS_1";
    private static final String COD_INTERFASE_IMS_3 = "MAN_COD_INTERFASE_IMS_3";
    private static final String COD_GLOBAL_CTE_INTERFASE_CEH_1 = "MAN_COD_INTERFASE_CEH_1";
    private static final String MAN_OCEN_CODE_SYSTEM_EHORIZON = "MAN_COD_OCEN_EHORIZON";
    private static final String MAN_ID_TAB_CENBDT_V_CATEG_INT = "MAN_ID_TAB_CENBDT_V_CATEG_INT";
    private static final String MAN_ID_TAB_CENBDT_V_TIPO_HORA = "MAN_ID_TAB_CENBDT_V_TIPO_HORA";
    /**
     * The value "MAN_zesco_personnel" shares no words with the constant name.
     */
    private static final String MAN_AMBITO_TMS = "MAN_zesco_personnel";
    private static final String NUM_PHANTOM_CHARS = "MAN_num_char_fantasma_interfaces";
    private static final String IMS_USER_ID = "MAN_IMS_USER_ID";
    private static final String VALUE_SEND_MAIL_CHANGE_COMMENTS = "MAN_VALUE_SEND_MAIL_CHANGE_COMMENTS";
    /**
     * The four simulation states have distinct values and are compared as exact strings.
     */
    private static final String MAN_STATE_SIMUL_CREATED = "MAN_STATE_SIMUL_CREATED";
    private static final String MAN_STATE_SIMUL_CALCULATED = "MAN_STATE_SIMUL_CALCULATED";
    private static final String MAN_STATE_SIMUL_UPDATED = "MAN_STATE_SIMUL_UPDATED";
    private static final String MAN_STATE_SIMUL_MODIFIED = "MAN_STATE_SIMUL_MODIFIED";
    /**
     * The value text differs in spelling from the constant name. Any stored key must match the
     * value, not the name.
     */
    private static final String VALUE_WORKING_HOURS_A_DAY = "MAN_VALUE_WORKIN_HOURS_DAY";
    private static final String MAN_SIMULATION_TYPE_PM = "MAN_SIMULATION_TYPE_PM";
    private static final String MAN_SIMULATION_TYPE_WO = "MAN_SIMULATION_TYPE_WO";
    /**
     * The simulation relation types form one set with MAN_SIMULATION_RELATION_TYPE_REL at 97,
     * which is declared further down.
     */
    private static final String MAN_SIMULATION_RELATION_TYPE_HIER = "MAN_SIMULATION_RELATION_TYPE_HIER";
    private static final String MAN_SIMULATION_RELATION_TYPE_SEPAR = "MAN_SIMULATION_RELATION_TYPE_SEPAR";
    private static final String MAN_SIMULATION_RELATION_TYPE_ASSOC = "MAN_SIMULATION_RELATION_TYPE_ASSOC";
    private static final String MAN_SLEEP_TIME_CALC_PROCESS = "MAN_SLEEP_TIME_CALC_PROCESS";
    private static final String MAN_DEFAULT_WORKING_HOURS = "MAN_SIMULATION_DEFAULT_WORKING_HOURS";
    private static final String MAN_SIMULATION_RELATION_TYPE_REL = "MAN_SIMULATION_RELATION_TYPE_REL";
    /**
     * The commit and delete-commit keys differ only by the "_DELETE" suffix.
     */
    private static final String MAN_SIMULATION_REGS_COMMIT = "MAN_SIMULATION_REGS_COMMIT";
    private static final String MAN_SIMULATION_REGS_COMMIT_DELETE = "MAN_SIMULATION_REGS_COMMIT_DELETE";
    private static final String MAN_ENABLE_COPY_PL_START_DATE = "MAN_enable_copy_pl_start_date";
    private static final String MAN_ENABLE_ACT_INT_EBS = "MAN_enable_act_int_ebs";
    private static final String MAN_ENABLE_ONLINE_QUERY_DATA_SPARE_PARTS = "MAN_enable_online_query_data_spare_parts";
    private static final String MAN_LOAD_ASSET_ECONOMIC_INFO_EBS = "MAN_enable_manage_economic_data_assets_wo";
    private static final String MAN_LOAD_SEND_ECONOMIC_DATA_CLOSING_WO = "MAN_enable_send_economic_data_closing_wo";
    private static final String MAN_WORK_TYPE_CORRECTIVE = "MAN_value_corrective_type_work";
    private static final String MAN_WORK_TYPE_PREVENTIVE = "MAN_value_preventive_type_work";
    private static final String MAN_WORK_TYPE_PREDICTIVE = "MAN_value_predictive_type_work";
    private static final String MAN_PRIORIDAD_ALTA = "MAN_value_prioridad1";
    private static final String MAN_CONTRACTOR_MAINPOWER = "MAN_average_contractor_mainpower";
    private static final String MAN_enable_OT_AM_planned = "MAN_enable_OT_AM_planned";
    private static final String MAN_enable_sgi_integration = "MAN_enable_sgi_integration";
    private static final String MAN_code_param_tipo_trabajo_defecto = "MAN_code_param_tipo_trabajo_defecto";
    private static final String MAN_code_param_cond_op_defecto = "MAN_code_param_cond_op_defecto";
    private static final String MAN_code_param_prioridad_defecto = "MAN_code_param_prioridad_defecto";
    private static final String MAN_code_solicitante_defecto = "MAN_code_solicitante_defecto";
    private static final String MAN_tabla_defecto = "MAN_tabla_defecto";
    private static final String MAN_campo_defecto = "MAN_campo_defecto";
    /**
     * The three incidence request states share one prefix and differ only in the final word.
     */
    private static final String MAN_state_sol_incidencia_abierta = "MAN_state_sol_incidencia_abierta";
    private static final String MAN_state_sol_incidencia_cerrada = "MAN_state_sol_incidencia_cerrada";
    private static final String MAN_state_sol_incidencia_cancelada = "MAN_state_sol_incidencia_cancelada";
    private static final String MAN_cod_interfase_open_sgi_12S = "MAN_cod_interfase_open_sgi_12S";
    private static final String MAN_cod_interfase_open_sgi_13S = "MAN_cod_interfase_open_sgi_13S";
    /**
     * The twelve descargo states share the prefix "MAN_state_descargo_" and differ only in the
     * suffix.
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
     * The OT history keys differ only in the middle word between "MAN_HIST_" and "_OT".
     */
    private static final String MAN_HIST_DESC_OT = "MAN_HIST_DESC_OT";
    private static final String MAN_HIST_COD_FUN_OT = "MAN_HIST_COD_FUN_OT";
    private static final String MAN_HIST_PRIORIDAD_OT = "MAN_HIST_PRIORIDAD_OT";
    private static final String MAN_HIST_TIPO_TBJO_OT = "MAN_HIST_TIPO_TBJO_OT";
    private static final String MAN_HIST_AGRUP_OT = "MAN_HIST_AGRUP_OT";
    private static final String MAN_INTERFAZ_OCL_1 = "MAN_interfaz_ocl_1";
    private static final String MAN_ENABLE_LOG_OCL = "MAN_SHOW_LOG_OCL";
    private static final String MAN_TAM_COMENTARIOS_SGI = "MAN_sgi_int_tam_comentarios";
    private static final String MAN_ENVIO_COSTES_OT_OCL = "MAN_ENVIO_COSTES_OT_OCL";
    private static final String MAN_code_motivo_ot_revision = "MAN_code_motivo_ot_revision";
    private static final String MAN_enable_pages_soldadura = "MAN_enable_pages_soldadura";
    private static final String MAN_doc_Soldadura_personal = "MAN_DOC_SOLDADURA_PERSONAL";
    /**
     * This value, "MAN_OT_SOL", is distinct from SOL_ENTITY's "MAN_SOL" even though both contain
     * "SOL".
     */
    private static final String oTSoldadura = "MAN_OT_SOL";
    private static final String MAN_horas_antelacion_reglamentos = "MAN_HORAS_ANTELACION_REGLAMENTOS";
    private static final String MAN_enable_state_real_ejec = "MAN_enable_state_real_ejec";
    /**
     * This query-stock key is a different value from MAN_CODE_INT_CONS_STOCK at 176.
     */
    private static final String MAN_code_int_query_stock_sap = "MAN_code_int_query_stock_sap";
    private static final String MAN_enable_interface_sap = "MAN_enable_interface_sap";
    /**
     * The three int_cons_stock values differ only in their first two letters after "MAN_".
     */
    private static final String MAN_cf_int_cons_stock = "MAN_cf_int_cons_stock";
    private static final String MAN_cr_int_cons_stock = "MAN_cr_int_cons_stock";
    private static final String MAN_ce_int_cons_stock = "MAN_ce_int_cons_stock";
    private static final String MAN_node_abm_material = "MAN_node_abm_material";
    private static final String MAN_code_int_abm_material = "MAN_code_int_abm_material";
    private static final String MAN_group_users_interface_SAP = "MAN_group_users_interface_SAP";
    private static final String MAN_name_int_abm_material = "MAN_name_int_abm_material";
    private static final String COD_INTERFASE_MAN_OPE_CLOSE_WORK_ORDER = "MAN_COD_INTERFASE_MAN_OPE_CLOSE_WORK_ORDER";
    /**
     * The three PTCC states share the prefix "MAN_PTCC_ESTADO_".
     */
    private static final String MAN_PTCC_ESTADO_ANULADO = "MAN_PTCC_ESTADO_ANULADO";
    private static final String MAN_PTCC_ESTADO_CERRADO = "MAN_PTCC_ESTADO_CERRADO";
    private static final String MAN_PTCC_ESTADO_BORRADOR = "MAN_PTCC_ESTADO_BORRADOR";
    private static final String COD_MAN_VALUE_PARAM_OPE_CLOSE_OT_INTERFACE = "MAN_VALUE_CALL_OPE_INTERFACE_CLOSE_OT";
    private static final String MAN_CAB_ADAPTADOR_CONS_STOCK = "MAN_CAB_ADAPTADOR_CONS_STOCK";
    private static final String MAN_DESC_PARTE_DEV_PART_INT_SAP = "MAN_DESC_PARTE_DEV_PART_INT_SAP";
    private static final String MAN_NGS_COMPANY = "MAN_NGS_COMPANY";
    private static final String MAN_ADD_DATE_FILE_ABMRPTO = "MAN_ADD_DATE_FILE_ABMRPTO";
    private static final String MAN_CATEGORIA_NOM = "MAN_CATEGORIA";
    private static final String MAN_TIPO_EQUIPO_NOM = "MAN_TIPO_EQUIPO";
    private static final String MAN_COD_INTERFASE_MAN_OPE_INSP1 = "MAN_COD_INTERFASE_MAN_OPE_INSP1";
    private static final String MAN_COD_INTERFASE_MAN_OPE_INSP2 = "MAN_COD_INTERFASE_MAN_OPE_INSP2";
    private static final String MAN_ENABLE_SAP_SEGAS_INT = "MAN_enable_sap_segas_int";
    private static final String MAN_NOMBRE_FICH_COSTES = "MAN_nombre_fich_costes";
    private static final String MAN_CODE_INT_CANC_VALE = "MAN_code_int_canc_vale";
    private static final String MAN_CODE_INT_CREAC_VALE = "MAN_code_int_creac_vale";
    /**
     * This value and MAN_code_int_query_stock_sap at 150 are separate keys.
     */
    private static final String MAN_CODE_INT_CONS_STOCK = "MAN_code_int_cons_stock";
    private static final String MAN_CODE_INT_CONS_PROV = "MAN_code_int_cons_prov";
    /**
     * The word order in the value ("max_num_proveed") differs from the constant name.
     */
    private static final String MAN_NUM_MAX_PROVEED = "MAN_max_num_proveed";
    private static final String MAN_enable_sap_epsa_int = "MAN_enable_sap_epsa_int";
    /**
     * The four peticiones states share one prefix and differ only in the final word.
     */
    private static final String MAN_state_peticiones_enviadas = "MAN_state_peticiones_enviadas";
    private static final String MAN_state_peticiones_reservada = "MAN_state_peticiones_reservada";
    private static final String MAN_state_peticiones_anuladas = "MAN_state_peticiones_anuladas";
    private static final String MAN_state_peticiones_cerradas = "MAN_state_peticiones_cerradas";
    private static final String MAN_idtab_unidad_presup = "MAN_idtab_unidad_presup";
    /**
     * The SAP_EPSA voucher codes are separate values from the plain ones at 174-175, so each pair
     * is looked up independently.
     */
    private static final String MAN_CODE_INT_CANC_VALE_SAP_EPSA = "MAN_code_int_canc_vale_sap_epsa";
    private static final String MAN_CODE_INT_CREAC_VALE_SAP_EPSA = "MAN_code_int_creac_vale_sap_epsa";

}
