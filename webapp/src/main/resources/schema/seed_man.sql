-- Configuration rows that 009_man (maintenance) reads by key; each written only where its key is missing.
-- Each statement may run again on an existing database (init.sql runs on every connection).
-- CENBDT_GLOBAL_CTE constants of module MAN, read through CenManShared (and CenManWebShared through its service) by key (GLOBAL_CTE and MODULOS).
-- The description names the reader's getter.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, V.K, V.VAL, V.DES, 'MAN', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES
    -- Values the code implies (see the comment on each row).
    ('MAN_charset_export_SEOS', 'UTF-8', 'CenManShared.getManCharsetExportSeos'),  -- character set of the files sent to SEOS (a Java charset name); no file shows it
    ('MAN_cod_prior_alta', 'A', 'CenManShared.getCodPrioridadAlta'),  -- work-order priority (COD_PRIORIDAD): high; no file shows the codes
    ('MAN_cod_prior_baja', 'B', 'CenManShared.getCodPrioridadBaja'),  -- work-order priority: low
    ('MAN_cod_prior_media', 'M', 'CenManShared.getCodPrioridadMedia'),  -- work-order priority: medium
    ('MAN_cod_prioridad_default', 'M', 'CenManShared.getCodPrioridadDefault'),  -- the default priority: medium
    ('MAN_cod_tipo_elemento_grupo', 'GRUPO', 'CenManShared.getManCodTipoElementoGrupo'),  -- element type code of a generating unit (the same as MAM_WAR_COD_TIPO_GRUPO); no file shows the code
    ('MAN_code_param_cond_op_defecto', 'M', 'CenManShared.getCodeParamCondOpDefecto'),  -- the default operating condition: running
    ('MAN_code_param_prioridad_defecto', 'M', 'CenManShared.getCodeParamPrioridadDefecto'),  -- the default priority of a new work order: medium
    ('MAN_codigo_condicion_generacion', 'M', 'CenManShared.getCodCondicOperacion'),  -- operating condition given to the work orders the code creates: running
    ('MAN_codigo_prioridad_ot', 'M', 'CenManShared.getCodigoPrioridadOt'),  -- priority given to the work orders the code creates: medium
    ('MAN_cond_op_default', 'M', 'CenManShared.getCondOpDefault'),  -- the default operating condition: running
    ('MAN_cond_operac_marcha', 'M', 'CenManShared.getManCondOperacMarcha'),  -- operating condition (COD_CONDIC_OP): plant running; no file shows the codes
    ('MAN_cond_operac_parada', 'P', 'CenManShared.getManCondOperacParada'),  -- operating condition: plant stopped
    ('MAN_DISABLED', '0', 'CenManShared.getManDisabled'),  -- value of an interface switch that is off
    ('MAN_EM_ACTIVE_STATE_MAINTENANCE_ACTION', 'A', 'CenManShared.getEmActiveStateMaintenanceAction'),  -- state of a maintenance action (CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO): active; the states are listed in CENBDT_V_EM_AC_MTO_ESTADO below
    ('MAN_EM_EXPIRED_INTERNAL_DOCUMENT', 'C', 'CenManShared.getManExpiredInternalDocument'),  -- state of an internal document: expired (caducado)
    ('MAN_EM_FIJA_TIP_ACTUALIZ_MAINTENANCE_ACTION', 'F', 'CenManShared.getManFijaTipActualizMaintenanceAction'),  -- how a maintenance action's next date is updated (TIPO_ACTUALIZ): fixed
    ('MAN_EM_INACTIVE_STATE_MAINTENANCE_ACTION', 'I', 'CenManShared.getEmInactiveStateMaintenanceAction'),  -- state of a maintenance action: inactive
    ('MAN_EM_REPETICION_TIP_ACTUALIZ_MAINTENANCE_ACTION', 'R', 'CenManShared.getManRepeticionTipActualizMaintenanceAction'),  -- update type: repetition
    ('MAN_EM_VARIABLE_TIP_ACTUALIZ_MAINTENANCE_ACTION', 'V', 'CenManShared.getManVariableTipActualizMaintenanceAction'),  -- update type: variable
    ('MAN_EM_VERSION_STATE_MAINTENANCE_ACTION', 'V', 'CenManShared.getEmVersionStateMaintenanceAction'),  -- state of a maintenance action: kept as a version
    ('MAN_EM_VIGOR_INTERNAL_DOCUMENT', 'V', 'CenManShared.getManVigorInternalDocument'),  -- state of an internal document: in force (editing is E)
    ('MAN_enable_pages_soldadura', '22', 'CenManShared.getEnablePagesSoldadura'),  -- P: the readers in the build put it into their SQL as it is (cod_parametro = <value>)
    ('MAN_ENABLED', '1', 'CenManShared.getManEnabled'),  -- value of an interface switch (CENMAN_PARAMETRIZACION_INSTALC.VALOR) that is on
    ('MAN_FIXES_maintenance_action_update_type_code', 'F', 'CenManShared.getManFixesMaintenanceActionUpdateTypeCode'),  -- the same update type as MAN_EM_FIJA_TIP_ACTUALIZ_MAINTENANCE_ACTION
    ('MAN_id_central_ciclos', '0', 'CenManShared.getManIdCentralCiclos'),  -- ";"-separated node ids of the combined-cycle plants: 0, no plant is one; no file shows them
    ('MAN_id_central_nuclear', '0', 'CenManShared.getManIdCentralNuclear'),  -- ";"-separated node ids of the nuclear plants: 0, no plant is one; no file shows them
    ('MAN_MOBILE_ESTADOS_VIVOS_OT', 'SOL,PLA,EJE,ESP', 'CenManShared.getEstadosVivosOTMobile'),  -- comma-separated work-order states still open (MAN_OT_ESTADO_*): requested, planned, in execution, waiting
    ('MAN_OT_ESTADO_CANC', 'CAN', 'CenManShared.getManOtEstadoCanc'),  -- work-order state: cancelled
    ('MAN_OT_ESTADO_CERR', 'CER', 'CenManShared.getManOtEstadoCerr'),  -- work-order state: closed
    ('MAN_OT_ESTADO_EJEC', 'EJE', 'CenManShared.getManOtEstadoEjec'),  -- work-order state: in execution
    ('MAN_OT_ESTADO_ESPERA', 'ESP', 'CenManShared.getManOtEstadoEspera'),  -- work-order state: waiting
    ('MAN_OT_ESTADO_PLANIF', 'PLA', 'CenManShared.getManOtEstadoPlanif'),  -- work-order state: planned
    ('MAN_OT_ESTADO_REALI', 'REA', 'CenManShared.getManOtEstadoReali'),  -- work-order state: done
    ('MAN_OT_ESTADO_SOLIC', 'SOL', 'CenManShared.getManOtEstadoSolic'),  -- work-order state (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO): requested; states are codes, no table lists them
    ('MAN_pci_id_step_model_act', '0', 'CenManShared.getManPciIdStepModelAct'),  -- ";"-separated workflow step ids: 0, none; no file shows them
    ('MAN_query_ot_format_date', 'dd/MM/yyyy', 'CenManShared.getManQueryOtFormatDate'),  -- date pattern of the work-order query file; no file shows it
    ('MAN_query_ot_format_date_gen', 'yyyy-MM-dd', 'CenManShared.getManQueryOtFormatDateGeneration'),  -- date pattern of the generation dates; no file shows it
    ('MAN_query_ot_format_decimal', '#0.00', 'CenManShared.getManQueyOtFormatDecimalNumber'),  -- decimal pattern of the work-order query file; no file shows it
    ('MAN_REPEAT_maintenance_action_update_type_code', 'R', 'CenManShared.getManRepeatMaintenanceActionUpdateTypeCode'),  -- the same update type as MAN_EM_REPETICION_TIP_ACTUALIZ_MAINTENANCE_ACTION
    ('MAN_REQUEST_ESTADO_ACEPT', 'ACE', 'CenManShared.getManReqStateAcept'),  -- work-request state: accepted
    ('MAN_REQUEST_ESTADO_DENEG', 'DEN', 'CenManShared.getManReqStateDeneg'),  -- work-request state: denied
    ('MAN_REQUEST_ESTADO_SOLIC', 'SOL', 'CenManShared.getManReqStateReq'),  -- state of a work request (CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO): requested; states are codes, no table lists them
    ('MAN_RP_ADJUDICADA', 'A', 'CenManShared.getRpAdjudicada'),  -- offer state: awarded
    ('MAN_RP_DENEGADA', 'D', 'CenManShared.getRpDenegada'),  -- offer state: denied
    ('MAN_RP_OFERTADA_CONTRATISTA', 'O', 'CenManShared.getRpOfertadaContratista'),  -- offer state: offered by the contractor
    ('MAN_RP_PENDIENTE_SOLICITAR', 'P', 'CenManShared.getRpPendienteSolicitar'),  -- state of a contractor's revision offer (CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO): to be requested; states are codes, no table lists them
    ('MAN_RP_RECIBIDA_CONTRATISTA', 'R', 'CenManShared.getRpRecibidaContratista'),  -- offer state: received by the contractor
    ('MAN_RP_SOLICITADA', 'S', 'CenManShared.getRpSolicitada'),  -- offer state: requested from the contractor
    ('MAN_separator_file_csv_ot', ';', 'CenManShared.getManSeparatorFileCsvOt'),  -- separator of the work-order CSV file, as MAN_ot_inform365_csv_separator
    ('MAN_STATE_cancelada_work_order_code', 'CAN', 'CenManShared.getManStateCanceladaWorkOrderCode'),  -- the cancelled work-order state, as MAN_OT_ESTADO_CANC
    ('MAN_STATE_cerrada_work_order_code', 'CER', 'CenManShared.getManStateCerradaWorkOrderCode'),  -- the closed work-order state, as MAN_OT_ESTADO_CERR
    ('MAN_tipo_elemento_central', 'CENTRAL', 'CenManShared.getManTipoElementoCentral'),  -- element type code of a plant (the same as MAM_COD_TIPO_CENTRAL); no file shows the code
    ('MAN_type_und_periodo_day', 'D', 'CenManShared.getManTypeUndPeriodoDay'),  -- period unit (UND_PERIODO of the generation periods): day, as the letters the readers' comments name (A, D)
    ('MAN_type_und_periodo_month', 'M', 'CenManShared.getManTypeUndPeriodoMonth'),  -- period unit: month
    ('MAN_type_und_periodo_week', 'S', 'CenManShared.getManTypeUndPeriodoWeek'),  -- period unit: week (semana)
    ('MAN_type_und_periodo_year', 'A', 'CenManShared.getManTypeUndPeriodoYear'),  -- period unit: year (año)
    ('MAN_value_prioridad1', 'A', 'CenManShared.getManCodPrioridad1'),  -- the first (highest) priority: high
    ('MAN_VARIABLE_maintenance_action_update_type_code', 'V', 'CenManShared.getManVariableMaintenanceActionUpdateTypeCode'),  -- the same update type as MAN_EM_VARIABLE_TIP_ACTUALIZ_MAINTENANCE_ACTION
    -- Interface switches: the code of a CENMAN_PARAMETRIZACION_INSTALC parameter (rows below); its VALOR is compared with MAN_ENABLED.
    -- The installation's parameter codes (these and the others marked -- P, each naming a CENMAN_PARAMETRIZACION_INSTALC.COD_PARAMETRO)
    -- are numbers: its readers bind the code as a number (the KPI measures, MAN_param_medidas_kpi_central 1), compare it unquoted
    -- (cod_parametro = 55) and sort by TO_NUMBER(COD_PARAMETRO). No file shows them: numbered from 2, leaving out the codes the code
    -- fixes (1, 8 the priority, 55).
    ('MAN_activar_gestion_almacenes', '2', 'CenManShared.getActivarGestionAlmacenes'),  -- P
    ('MAN_activar_interfases_CEC', '3', 'CenManShared.getActivarInterfacesCEC'),  -- P
    ('MAN_activar_ubicac_fich_abmrpto', '4', 'CenManShared.getActivarUbicacFichAbmrpto'),  -- P
    ('MAN_activate_ot_approval', '5', 'CenManShared.getManActivateOtApproval'),  -- P
    ('MAN_CHECK_RECOVERED_ROUND', '6', 'CenManShared.getManCheckRecoveredRound'),  -- P
    ('MAN_CHECK_VALIDATE_USER_RACF', '7', 'CenManShared.getManCheckValidateUserRacf'),  -- P
    ('MAN_comprobar_atribuible_opcional', '9', 'CenManShared.getManEnableAtribOpc'),  -- P
    ('MAN_enable_act_int_ebs', '10', 'CenManShared.getManEnableActIntEbs'),  -- P
    ('MAN_enable_calc_hours_am', '11', 'CenManShared.getManEnableCalcHoursAM'),  -- P
    ('MAN_enable_copy_pl_start_date', '12', 'CenManShared.getManEnableCopyPlStartDate'),  -- P
    ('MAN_enable_gama_a_gama', '13', 'CenManShared.getEnableGamaAGama'),  -- P
    ('MAN_enable_gen_inc_sol_mov', '14', 'CenManShared.getManEnableGenIncSolMov'),  -- P
    ('MAN_enable_kplc_financial_year', '15', 'CenManShared.getEnableKplcFinancialYear'),  -- P
    ('MAN_enable_kplc_interfaces', '16', 'CenManShared.getEnableKplcInterfaces'),  -- P
    ('MAN_enable_kplc_log_interf', '17', 'CenManShared.getEnableKplcLogInterf'),  -- P
    ('MAN_enable_llamadas_ws_seos', '18', 'CenManShared.getWsSeosAct'),  -- P
    ('MAN_enable_multitime_zone', '19', 'CenManShared.getEnableMultiTimeZone'),  -- P
    ('MAN_enable_online_query_data_spare_parts', '20', 'CenManShared.getManEnableOnlineQueryDataSpareParts'),  -- P
    ('MAN_enable_OT_AM_planned', '21', 'CenManShared.getManEnableOtAmPlanned'),  -- P
    ('MAN_ENABLE_PLANT_CONTR_OT', '23', 'CenManShared.getManEnablePlantContrOT'),  -- P
    ('MAN_enable_recalc_equip_pend_mtl', '24', 'CenManShared.getEnableRecalcEquipPendMtl'),  -- P
    ('MAN_enable_sap_epsa_int', '25', 'CenManShared.getEnableSapEpsaInterface'),  -- P
    ('MAN_enable_sap_saggas_int', '26', 'CenManShared.getManEnableSapSaggasInt'),  -- P
    ('MAN_enable_sap_segas_int', '27', 'CenManShared.getManEnableSapSegasInt'),  -- P
    ('MAN_enable_send_economic_data_closing_wo', '28', 'CenManShared.getManSendEconomicDataClosingWo'),  -- P
    ('MAN_enable_send_mail', '29', 'CenManShared.getEnableSendMail'),  -- P
    ('MAN_enable_sgi_integration', '30', 'CenManShared.getEnableSgiIntegration'),  -- P
    ('MAN_envio_correo_cierre_ot', '31', 'CenManShared.getEnvioCorreoCambioEstado'),  -- P
    ('MAN_INTEGRACION_OP_MT_RONDAS', '32', 'CenManShared.getManIntegracionOPMTRondas'),  -- P
    ('MAN_send_mail_wo_generation', '33', 'CenManShared.getManSendMailWoGeneration'),  -- P
    ('MAN_value_call_iims', '34', 'CenManShared.getCodGlobalCTEInterfaseIms1'),  -- P
    ('MAN_value_call_ipems', '35', 'CenManShared.getParameterCallIpems'),  -- P
    ('MAN_value_call_ipems_location', '36', 'CenManShared.getParameterCallLmsSpmsLocation'),  -- P
    ('MAN_VALUE_CALL_OPE_INTERFACE_CLOSE_OT', '37', 'CenManShared.getCodManValueParamOpeCloseOtInterface'),  -- P
    ('MAN_VALUE_CALL_OPE_INTERFACE_DELETE_OT', '38', 'CenManShared.getCodManValueParamOpeDeleteOtInterface'),  -- P
    ('MAN_VALUE_SEND_MAIL_CHANGE_COMMENTS', '39', 'CenManShared.getParamSendMailChangeComments'),  -- P
    -- Outside servers: this machine (127.0.0.1), where the stand-ins answer as an unreachable server does.
    ('MAN_address_wsdl_sr', 'http://127.0.0.1/', 'CenManShared.getManAddressWsdlSR'),
    ('MAN_aware_url_login', 'http://127.0.0.1/', 'CenManShared.getMANAwareUrlLogin'),
    ('MAN_aware_url_logout', 'http://127.0.0.1/', 'CenManShared.getMANAwareUrlLogout'),
    ('MAN_aware_url_work_order', 'http://127.0.0.1/', 'CenManShared.getMANAwareUrlWorkOrder'),
    ('MAN_aware_url_work_request', 'http://127.0.0.1/', 'CenManShared.getMANAwareUrlWorkRequest'),
    ('MAN_ibdr_sap_send_data_url1', 'http://127.0.0.1/', 'CenManShared.getManIbdrSapSendDataUrl1'),
    ('MAN_ibdr_sap_send_data_url2', 'http://127.0.0.1/', 'CenManShared.getManIbdrSapSendDataUrl2'),
    ('MAN_sap_iberdrola_url1', 'http://127.0.0.1/', 'CenManShared.getManSapIberdrolaUrl1'),
    ('MAN_sap_iberdrola_url2', 'http://127.0.0.1/', 'CenManShared.getManSapIberdrolaUrl2'),
    ('MAN_url_ager_iberdrola', 'http://127.0.0.1/', 'CenManShared.getManUrlAgerIberdrola'),
    ('MAN_url_cic_iberdrola', 'http://127.0.0.1/', 'CenManShared.getManUrlCicIberdrola'),
    ('MAN_url_form_f1', 'http://127.0.0.1/', 'CenManShared.getManUrlFormF1'),
    ('MAN_url_form_f1_context', '/', 'CenManShared.getManUrlFormF1Context'),
    ('MAN_url_get_form_main_data_context', '/', 'CenManShared.getManUrlGetFormMainDataContext'),
    ('MAN_url_itower_token', 'http://127.0.0.1/', 'CenManShared.getMANUrlItowerToken'),
    ('MAN_url_itower_ws_co_externo', 'http://127.0.0.1/', 'CenManShared.getMANUrlItowerWsCoExterno'),
    ('MAN_url_token_form_f1', 'http://127.0.0.1/', 'CenManShared.getManUrlTokenFormF1'),
    ('MAN_url_token_form_f1_context', '/', 'CenManShared.getManUrlTokenFormF1Context'),
    ('MAN_URL_TOKEN_SEOS', 'http://127.0.0.1/', 'CenManShared.getUrlTokenSeos'),
    ('MAN_url_update_form_f1', 'http://127.0.0.1/', 'CenManShared.getManUrlUpdateFormF1'),
    ('MAN_url_update_form_f1_context', '/', 'CenManShared.getManUrlUpdateFormF1Context'),
    ('MAN_url_update_form_state_optimist_lock_context', '/', 'CenManShared.getManUrlUpdateFormStateOptimistLockContext'),
    ('MAN_url_update_some_fields_opt_lock_context', '/', 'CenManShared.getManUrlUpdateSomeFieldsOptLockContext'),
    ('MAN_URL_WS_NAVISION_CANC_VALE', 'http://127.0.0.1/', 'CenManShared.getManUrlWsNavisionCancVale'),
    ('MAN_URL_WS_NAVISION_CONS_STOCK', 'http://127.0.0.1/', 'CenManShared.getManUrlWsNavisionConsStock'),
    ('MAN_URL_WS_SEOS_ESTADOS', 'http://127.0.0.1/', 'CenManShared.getUrlWsSeos'),
    -- Folders: under this machine's java.io.tmpdir (/tmp).
    ('MAN_ruta_direct_con_seos_adjuntos', '/tmp/ocen/man/ruta_direct_con_seos_adjuntos', 'CenManShared.getManRutaDirectConSeosAdjuntos'),
    ('MAN_ruta_fich_con_seos_adjuntos', '/tmp/ocen/man/ruta_fich_con_seos_adjuntos', 'CenManShared.getManRutaFichConSeosAdjuntos'),
    ('MAN_tmp_folder_con_seos_adjuntos', '/tmp/ocen/man/tmp_folder_con_seos_adjuntos', 'CenManShared.getManTmpFolderConSeosAdjuntos'),
    -- the local folder of the work-order files (MAN-26), which CenManBatchGenFichOts joins the file name to: one every machine has.
    ('MAN_tmp_folder_ruta_fich_gen_ots', '/tmp/', 'CenManShared.getManTmpFolderRutaFichGenOts'),
    -- Values that let the jobs run in the trial, checked against their readers.
    ('MAN_code_ac_mejora', 'AM', 'CenManShared.getCodeAcMejora'),
    ('MAN_EM_EDITING_INTERNAL_DOCUMENT', 'E', 'CenManShared.getManEditingInternalDocument'),
    ('MAN_entity_OT', 'OT', 'CenManShared.getOtEntity'),
    ('MAN_motivo_espera_pda', 'PDA', 'CenManShared.getMotivoEsperaPDA'),
    ('MAN_num_nivel_elementos', '3', 'CenManShared.getNumNivelElementos'),
    ('MAN_ot_inform365_csv_separator', ';', 'CenManShared.getManOtInform365CsvSeparator'),
    ('MAN_ot_inform365_name', '_ots', 'CenManShared.getManOtInform365Name'),
    ('MAN_OT_SOL', 'OTSOL', 'CenManShared.getOtSoldEntity'),
    ('MAN_value_ENTITY_work_order', '991018', 'CenManShared.getCodManValueEntityWorkOrder'),
    ('MAN_value_OT_action_CLOSE', '991021', 'CenManShared.getCodManValueOtActionClose'),
    -- No file shows these values: the plainest that lets the code run (a switch off, 60 between cycles in the reader's unit (seconds or minutes), 1 for a number, the key's own name, without its prefix, for a code).
    ('FLG_MAN_AM_TIPO_MTO_PROG', 'false', 'CenManShared.getManFlgTipoMtoProg'),
    ('MAN_acccount_interface_activated', '47', 'CenManShared.getIsAccountInterfaseActivated'),  -- P
    ('MAN_ACT', 'ACT', 'CenManShared.getActionEntity'),
    ('MAN_act_integ_lib_registros', '50', 'CenManShared.getManActIntegLibRegistros'),  -- P
    ('MAN_act_integ_seos', '49', 'CenManShared.getManActIntSeos'),  -- P
    ('MAN_activate_env_cor_sync', 'false', 'CenManShared.getMANActivateEnvCorSync'),
    ('MAN_Activate_Interfaz_OPE_borrado_parada_ots', 'false', 'CenManShared.getActivateInterfazOPEBorradoParadaOTs'),
    ('MAN_activate_process_form_f1', 'false', 'CenManShared.getManActivateProcessFormF1'),
    ('MAN_ACTIVATE_TABLES_NEW_TEMPLATE_ROUND', 'false', 'CenManShared.getCteCheckCallNewServiceRoundCalendar'),
    ('MAN_activation_maximo', '62', 'CenManShared.getManActivationMaximo'),  -- P
    ('MAN_active_add_segas_hist', 'false', 'CenManShared.getMANActiveAddSegasHist'),
    ('MAN_ACTIVE_CALENDAR_SHIFTS_TEMPLATES', 'false', 'CenManShared.getManActivateCalendarShift'),
    ('MAN_active_send_stock_email', 'false', 'CenManShared.getMANActiveSendStockEmail'),
    ('MAN_ADD_DATE_FILE_ABMRPTO', 'ADD_DATE_FILE_ABMRPTO', 'CenManShared.getAddDateFileABMRpto'),
    ('MAN_AGRUP', 'AGRUP', 'CenManShared.getAgrupEntity'),
    ('MAN_ALARM_GREEN_DESC', 'ALARM_GREEN_DESC', 'CenManShared.getAlarmGreenDesc'),
    ('MAN_ALARM_RED_DESC', 'ALARM_RED_DESC', 'CenManShared.getAlarmRedDesc'),
    ('MAN_alarm_rondas_consid_igual', 'false', 'CenManShared.getMANAlarmRndConsidIgual'),
    ('MAN_ALARM_YELLOW_DESC', 'ALARM_YELLOW_DESC', 'CenManShared.getAlarmYellowDesc'),
    ('MAN_allow_agrupation_counter', 'ALLOW_AGRUPATION_COUNTER', 'CenManShared.getAllowAgrupationCounter'),
    ('MAN_AM', 'AM', 'CenManShared.getAmEntity'),
    ('MAN_atribuible_doc_ext', 'ATRIBUIBLE_DOC_EXT', 'CenManShared.getAtribuibleDocExt'),
    ('MAN_average_contractor_mainpower', '1', 'CenManShared.getManContractorMainPower'),
    ('MAN_aware_database', 'AWARE_DATABASE', 'CenManShared.getMANAwareDatabase'),
    ('MAN_aware_enable', 'false', 'CenManShared.getMANAwareEnable'),
    ('MAN_aware_password_login', 'AWARE_PASSWORD_LOGIN', 'CenManShared.getMANAwarePasswordLogin'),
    ('MAN_aware_user_login', 'AWARE_USER_LOGIN', 'CenManShared.getMANAwareUserLogin'),
    ('MAN_BUDGET_TYPE_GASTO', 'BUDGET_TYPE_GASTO', 'CenManShared.getManBudgetTypeGasto'),
    ('MAN_C_PREC', 'C_PREC', 'CenManShared.getCPrecEntity'),
    ('MAN_CAB_ADAPTADOR_cer_material', 'CAB_ADAPTADOR_CER_MATERIAL', 'CenManShared.getManCabAdaptadorCerMaterial'),
    ('MAN_CAB_ADAPTADOR_CONS_STOCK', 'CAB_ADAPTADOR_CONS_STOCK', 'CenManShared.getManCabAdaptadorConsStock'),
    ('MAN_CAB_ADAPTADOR_res_material', 'CAB_ADAPTADOR_RES_MATERIAL', 'CenManShared.getManCabAdaptadorResMaterial'),
    ('MAN_calc_regl_commit_num_regs', '1', 'CenManShared.getCalcRelgCommitNumRegs'),
    ('MAN_CALCULATED_STATE_ALARMA', 'CALCULATED_STATE_ALARMA', 'CenManShared.getManCalculatedStateAlarm'),
    ('MAN_call_co_externo_itower', 'false', 'CenManShared.getMANCallCoExternoItower'),
    ('MAN_call_interfase_sga', '1', 'CenManShared.getManCallInterfaseSga'),
    ('MAN_call_sap_madeira', 'false', 'CenManShared.getCteCallEemMadeiraSap'),
    ('MAN_call_ws_int_by_java', '1', 'CenManShared.getManCallWsIntByJava'),
    ('MAN_campo_defecto', 'CAMPO_DEFECTO', 'CenManShared.getCampoDefecto'),
    ('MAN_campo_par_alm_guard_num_dev', 'CAMPO_PAR_ALM_GUARD_NUM_DEV', 'CenManShared.getCampoParAlmGuardNumDev'),
    ('MAN_campo_par_alm_guard_num_ped', 'CAMPO_PAR_ALM_GUARD_NUM_PED', 'CenManShared.getCampoParAlmGuardNumPed'),
    ('MAN_campo_par_alm_guard_num_rec', 'CAMPO_PAR_ALM_GUARD_NUM_REC', 'CenManShared.getCampoParAlmGuardNumRec'),
    ('MAN_campo_par_alm_guard_num_req', 'CAMPO_PAR_ALM_GUARD_NUM_REQ', 'CenManShared.getCampoParAlmGuardNumReq'),
    ('MAN_campo_par_alm_guard_num_res', 'CAMPO_PAR_ALM_GUARD_NUM_RES', 'CenManShared.getCampoParAlmGuardNumRes'),
    ('MAN_campo_par_alm_guard_val_sal', 'CAMPO_PAR_ALM_GUARD_VAL_SAL', 'CenManShared.getCampoParAlmGuardValSal'),
    ('MAN_campos_sap_coste_0', '45', 'CenManShared.getActivarNuevosCamposSapFichAbmrpto'),  -- P
    ('MAN_CARGA_PLANT_PARTE_DESCRIPCION', 'CARGA_PLANT_PARTE_DESCRIPCION', 'CenManShared.getManDescripPartePlantilla'),
    ('MAN_CATEGORIA', 'CATEGORIA', 'CenManShared.getNomCategoria'),
    ('MAN_ce_int_cer_material', 'CE_INT_CER_MATERIAL', 'CenManShared.getManCeIntCerMaterial'),
    ('MAN_ce_int_cons_stock', 'CE_INT_CONS_STOCK', 'CenManShared.getManCeIntConsStock'),
    ('MAN_ce_int_res_material', 'CE_INT_RES_MATERIAL', 'CenManShared.getManCeIntResMaterial'),
    ('MAN_CHANGE_LOG_IN_OT', 'CHANGE_LOG_IN_OT', 'CenManShared.getManChangeLogInOt'),
    ('MAN_change_wo_dates', '51', 'CenManShared.getManChangeWoDates'),  -- P
    ('MAN_check_borrado_parada_ots', 'CHECK_BORRADO_PARADA_OTS', 'CenManShared.getCheckBorradoParadaOts'),
    ('MAN_check_special_condition_interface', 'CHECK_SPECIAL_CONDITION_INTERFACE', 'CenManShared.getMANCheckSpecialConditionInterface'),
    ('MAN_clase_cuenta_alm', 'CLASE_CUENTA_ALM', 'CenManShared.getClaseCuentaAlm'),
    ('MAN_clase_cuenta_prov', 'CLASE_CUENTA_PROV', 'CenManShared.getClaseCuentaProv'),
    ('MAN_clase_cuenta_rep', 'CLASE_CUENTA_REP', 'CenManShared.getClaseCuentaRep'),
    ('MAN_clase_cuenta_rep_alm', 'CLASE_CUENTA_REP_ALM', 'CenManShared.getClaseCuentaRepAlm'),
    ('MAN_clase_cuenta_rep_pro', 'CLASE_CUENTA_REP_PRO', 'CenManShared.getClaseCuentaRepPro'),
    ('MAN_clase_elem_equipo', 'CLASE_ELEM_EQUIPO', 'CenManShared.getManClaseElemEquipo'),
    ('MAN_clase_elem_sistema', 'CLASE_ELEM_SISTEMA', 'CenManShared.getManClaseElemSistema'),
    ('MAN_client_secret_token_form_f1', 'CLIENT_SECRET_TOKEN_FORM_F1', 'CenManShared.getManClientSecretTokenFormF1'),
    ('MAN_CLIENTID_WS_SEOS', 'CLIENTID_WS_SEOS', 'CenManShared.getClientIdSeos'),
    ('MAN_cod_categoria_personal', 'COD_CATEGORIA_PERSONAL', 'CenManShared.getMANcodCategoriaPersonal'),
    ('MAN_cod_ct_agrup_elem', 'COD_CT_AGRUP_ELEM', 'CenManShared.getMANCodCtAgrupElem'),
    ('MAN_cod_est_int_cancel', 'COD_EST_INT_CANCEL', 'CenManShared.getManCodEstIntCancel'),
    ('MAN_cod_est_int_closed', 'COD_EST_INT_CLOSED', 'CenManShared.getManCodEstIntClosed'),
    ('MAN_cod_est_int_request', 'COD_EST_INT_REQUEST', 'CenManShared.getManCodEstIntRequest'),
    ('MAN_cod_est_int_statement', 'COD_EST_INT_STATEMENT', 'CenManShared.getManCodEstIntStatement'),
    ('MAN_cod_estado_firm_radio', 'COD_ESTADO_FIRM_RADIO', 'CenManShared.getManCodEstadoFirmRadio'),
    ('MAN_cod_estado_pend_radio', 'COD_ESTADO_PEND_RADIO', 'CenManShared.getManCodEstadoPendRadio'),
    ('MAN_cod_estado_solic_radio', 'COD_ESTADO_SOLIC_RADIO', 'CenManShared.getManCodEstadoSolicRadio'),
    ('MAN_cod_gama_base_25K', 'COD_GAMA_BASE_25K', 'CenManShared.getCodGamaBase25K'),
    ('MAN_cod_int_asoc_ots_pts', 'COD_INT_ASOC_OTS_PTS', 'CenManShared.getCodIntAsocOtsPts'),
    ('MAN_cod_int_desa_p_ts_ope', 'COD_INT_DESA_P_TS_OPE', 'CenManShared.getCodIntDesaPTsOpe'),
    ('MAN_cod_int_env_desc_ope', 'COD_INT_ENV_DESC_OPE', 'CenManShared.getCodIntEnvDescOpe'),
    ('MAN_cod_int_env_jef_trab', 'COD_INT_ENV_JEF_TRAB', 'CenManShared.getManCodIntEnvJefTrab'),
    ('MAN_cod_int_gen_ots_mina', 'COD_INT_GEN_OTS_MINA', 'CenManShared.getManCodIntGenOtsMina'),
    ('MAN_COD_INT_NAV_CIERRE_VALES', 'COD_INT_NAV_CIERRE_VALES', 'CenManShared.getManCodIntNavCierreVales'),
    ('MAN_COD_INT_NAV_CONS_STOCK', 'COD_INT_NAV_CONS_STOCK', 'CenManShared.getManCodIntNavConsStock'),
    ('MAN_cod_int_ope_datos_indisp', 'COD_INT_OPE_DATOS_INDISP', 'CenManShared.getManCodIntOpeDatosIndisp'),
    ('MAN_cod_int_ope_desasoc_indisp', 'COD_INT_OPE_DESASOC_INDISP', 'CenManShared.getMancodIntOpeDesasocIndisp'),
    ('MAN_COD_INT_OPE_IMPOT', 'COD_INT_OPE_IMPOT', 'CenManShared.getManCodIntOpeImpOt'),
    ('MAN_cod_int_pt_aprobados_ope', 'COD_INT_PT_APROBADOS_OPE', 'CenManShared.getManCodIntPtAprobadosOpe'),
    ('MAN_cod_int_search_desc', 'COD_INT_SEARCH_DESC', 'CenManShared.getCodIntSearchDesc'),
    ('MAN_cod_intefase_MANOUT01', 'COD_INTEFASE_MANOUT01', 'CenManShared.getManCodIntefaseMANOUT01'),
    ('MAN_COD_INTERF_OPE_DES_DATA', 'COD_INTERF_OPE_DES_DATA', 'CenManShared.getCodIntOpeDesData'),
    ('MAN_COD_INTERFASE_CEH_1', 'COD_INTERFASE_CEH_1', 'CenManShared.getCodGlobalCTEInterfaseCeh1'),
    ('MAN_cod_interfase_cons_stock_kplc', 'COD_INTERFASE_CONS_STOCK_KPLC', 'CenManShared.getCodInterfaseConsStockKplc'),
    ('MAN_cod_interfase_ifs2', 'COD_INTERFASE_IFS2', 'CenManShared.getManCodInterfaseIfs2'),
    ('MAN_COD_INTERFASE_IMS_1', 'COD_INTERFASE_IMS_1', 'CenManShared.getCodInterfaseIms1'),
    ('MAN_COD_INTERFASE_IMS_3', 'COD_INTERFASE_IMS_3', 'CenManShared.getCodInterfaseIms3'),
    ('MAN_cod_interfase_kplc_closed_planned_note_by_ot', 'COD_INTERFASE_KPLC_CLOSED_PLANNED_NOTE_BY_OT', 'CenManShared.getCodInterfaseKplcClosedPlannedNoteByOt'),
    ('MAN_cod_interfase_kplc_generation_planned_note', 'COD_INTERFASE_KPLC_GENERATION_PLANNED_NOTE', 'CenManShared.getCodInterfaseKplcGenerationPlannedNote'),
    ('MAN_COD_INTERFASE_LMS_OCEN_MT_CLOSED_PLANNED_NOTE_BY_OT', 'COD_INTERFASE_LMS_OCEN_MT_CLOSED_PLANNED_NOTE_BY_OT', 'CenManShared.getCodInterfaseLmsClosedPlannedNoteByOt'),
    ('MAN_COD_INTERFASE_LMS_OCEN_MT_GENERATION_PLANNED_NOTE', 'COD_INTERFASE_LMS_OCEN_MT_GENERATION_PLANNED_NOTE', 'CenManShared.getCodInterfaseLmsGenerationPlannedNote'),
    ('MAN_COD_INTERFASE_LMS_OCEN_MT_STOCKS_BY_POSITION_QUERY', 'COD_INTERFASE_LMS_OCEN_MT_STOCKS_BY_POSITION_QUERY', 'CenManShared.getCodInterfaseLmsStocksByPositionQuery'),
    ('MAN_COD_INTERFASE_MAN_OPE_CLOSE_WORK_ORDER', 'COD_INTERFASE_MAN_OPE_CLOSE_WORK_ORDER', 'CenManShared.getCodInterfaseManOpeCloseWorkOrder'),
    ('MAN_COD_INTERFASE_MAN_OPE_DELETING_WORK_ORDER', 'COD_INTERFASE_MAN_OPE_DELETING_WORK_ORDER', 'CenManShared.getCodInterfaseManOpeDeletingWorkOrder'),
    ('MAN_cod_interfase_man_ope_entrega_descargo', 'COD_INTERFASE_MAN_OPE_ENTREGA_DESCARGO', 'CenManShared.getManCodInterfaseManOpeEntregaDescargo'),
    ('MAN_COD_INTERFASE_MAN_OPE_INSP1', 'COD_INTERFASE_MAN_OPE_INSP1', 'CenManShared.getManCodInterfaseManOpeInsp1'),
    ('MAN_COD_INTERFASE_MAN_OPE_INSP2', 'COD_INTERFASE_MAN_OPE_INSP2', 'CenManShared.getManCodInterfaseManOpeInsp2'),
    ('MAN_COD_INTERFASE_MAN_OPE_MODIFY_WORK_ORDER', 'COD_INTERFASE_MAN_OPE_MODIFY_WORK_ORDER', 'CenManShared.getCodInterfaseManOpeModifyWorkOrder'),
    ('MAN_COD_INTERFASE_MAN_OPE_MODIFY_WORK_ORDER_ACT_FIS', 'COD_INTERFASE_MAN_OPE_MODIFY_WORK_ORDER_ACT_FIS', 'CenManShared.getCodInterfaseManOpeModifyWorkOrderActFis'),
    ('MAN_cod_interfase_man_ope_sem_etiq_descargo', 'COD_INTERFASE_MAN_OPE_SEM_ETIQ_DESCARGO', 'CenManShared.getManCodInterfaseManOpeSemEtiqDescargo'),
    ('MAN_COD_INTERFASE_OF_OCEN_MT_ACCOUNTS_QUERY', 'COD_INTERFASE_OF_OCEN_MT_ACCOUNTS_QUERY', 'CenManShared.getCodInterfaseOFAccountsQuery'),
    ('MAN_COD_INTERFASE_OF_OCEN_MT_BUSINESS_UNIT_QUERY', 'COD_INTERFASE_OF_OCEN_MT_BUSINESS_UNIT_QUERY', 'CenManShared.getCodInterfaseOFBusinessUnitQuery'),
    ('MAN_COD_INTERFASE_OF_OCEN_MT_COST_CENTERS_QUERY', 'COD_INTERFASE_OF_OCEN_MT_COST_CENTERS_QUERY', 'CenManShared.getCodInterfaseOFCostCentersQuery'),
    ('MAN_COD_INTERFASE_OF_OCEN_MT_PROYECT_NUMBERS_QUERY', 'COD_INTERFASE_OF_OCEN_MT_PROYECT_NUMBERS_QUERY', 'CenManShared.getCodInterfaseOFProyectNumbersQuery'),
    ('MAN_COD_INTERFASE_OF_OCEN_MT_WO_CLOSURE_QUERY', 'COD_INTERFASE_OF_OCEN_MT_WO_CLOSURE_QUERY', 'CenManShared.getCodInterfaseOFWoClosureQuery'),
    ('MAN_cod_interfase_open_sgi_12S', 'COD_INTERFASE_OPEN_SGI_12S', 'CenManShared.getCodInterfaseOpenSgi12S'),
    ('MAN_cod_interfase_open_sgi_13S', 'COD_INTERFASE_OPEN_SGI_13S', 'CenManShared.getCodInterfaseOpenSgi13S'),
    ('MAN_cod_interfase_sap_cons_stock', 'COD_INTERFASE_SAP_CONS_STOCK', 'CenManShared.getCodInterfaseSapConsStock'),
    ('MAN_cod_interfase_sap_epsa_consulta_stocks', 'COD_INTERFASE_SAP_EPSA_CONSULTA_STOCKS', 'CenManShared.getCodInterfaseSapEpsaConsultaStocks'),
    ('MAN_COD_INTERFASE_SGA_OCEN_MT_BATCH_UPDATE_SPARE_PARTS', 'COD_INTERFASE_SGA_OCEN_MT_BATCH_UPDATE_SPARE_PARTS', 'CenManShared.getCodInterfaseSgaMtBatchUpdateSpareParts'),
    ('MAN_COD_INTERFASE_SGA_OCEN_MT_PRICES_AND_STOCKS_QUERY', 'COD_INTERFASE_SGA_OCEN_MT_PRICES_AND_STOCKS_QUERY', 'CenManShared.getCodInterfaseSgaPricesAndStocksQuery'),
    ('MAN_COD_INTERFASE_SGA_OCEN_MT_SUPPLIERS_QUERY', 'COD_INTERFASE_SGA_OCEN_MT_SUPPLIERS_QUERY', 'CenManShared.getCodInterfaseSgaSuppliersQuery'),
    ('MAN_COD_INTERFASE_TMS_1', 'COD_INTERFASE_TMS_1', 'CenManShared.getCodInterfaseTms1'),
    ('MAN_cod_interfaz_datos_pts', 'COD_INTERFAZ_DATOS_PTS', 'CenManShared.getCodIntOpePtData'),
    ('MAN_cod_interfaz_info_turnos', 'COD_INTERFAZ_INFO_TURNOS', 'CenManShared.getCodInterfazInfoTurnos'),
    ('MAN_cod_mot_wait_int_ord', 'COD_MOT_WAIT_INT_ORD', 'CenManShared.getManCodMotWaitIntOrd'),
    ('MAN_cod_motivo_espera_clo_apr', 'COD_MOTIVO_ESPERA_CLO_APR', 'CenManShared.getCodMotivoEsperaCloApr'),
    ('MAN_cod_motivo_espera_mat_bud', 'COD_MOTIVO_ESPERA_MAT_BUD', 'CenManShared.getCodMotivoEsperaMatBud'),
    ('MAN_cod_motivo_espera_mod_apr', 'COD_MOTIVO_ESPERA_MOD_APR', 'CenManShared.getCodMotivoEsperaModApr'),
    ('MAN_cod_motivo_gest_gf', 'COD_MOTIVO_GEST_GF', 'CenManShared.getCodMotivoGestGf'),
    ('MAN_COD_OCEN_EHORIZON', 'COD_OCEN_EHORIZON', 'CenManShared.getCodOcenSystemForEHorizon'),
    ('MAN_COD_PARAM_ACT_ACT_DESP', '54', 'CenManShared.getManCodParamActActDesp'),  -- P
    ('MAN_COD_PARAM_GEST_OT_MOV', '52', 'CenManShared.getManCodParamGestOtMov'),  -- P
    ('MAN_COD_PARAM_MAT_CER_SAP', '40', 'CenManShared.getManCodParamMatCerSap'),  -- P
    ('MAN_COD_PARAM_MOD_ACT_FIS_OT', '53', 'CenManShared.getManCodParamHabModActFis'),  -- P
    ('MAN_cod_st_pendiente_radio', 'COD_ST_PENDIENTE_RADIO', 'CenManShared.getCodStPendienteRadio'),
    ('MAN_cod_tip_docum_pci', 'COD_TIP_DOCUM_PCI', 'CenManShared.getManCodTipDocumPci'),
    ('MAN_cod_tipo_elem_herram', 'COD_TIPO_ELEM_HERRAM', 'CenManShared.getCodTipoElemHerram'),
    ('MAN_cod_trans_cost_ext', 'COD_TRANS_COST_EXT', 'CenManShared.getManCodTransCostExt'),
    ('MAN_cod_trans_cost_prop', 'COD_TRANS_COST_PROP', 'CenManShared.getManCodTransCostProp'),
    ('MAN_cod_user_connection_node', '1', 'CenManShared.getCodUserConnectionNode'),
    ('MAN_code_global_budget', 'CODE_GLOBAL_BUDGET', 'CenManShared.getCodeGlobalBudget'),
    ('MAN_code_global_budget_C_I', 'CODE_GLOBAL_BUDGET_C_I', 'CenManShared.getCodeGlobalBudgetCI'),
    ('MAN_code_int_abm_material', 'CODE_INT_ABM_MATERIAL', 'CenManShared.getManModificacionMateriales'),
    ('MAN_code_int_canc_vale', 'CODE_INT_CANC_VALE', 'CenManShared.getCodInterfaseSapClosedPlannedNoteByOt'),
    ('MAN_code_int_canc_vale_sap_epsa', 'CODE_INT_CANC_VALE_SAP_EPSA', 'CenManShared.getCodInterfaseSapEpsaClosedPlannedNoteByOt'),
    ('MAN_code_int_cons_prov', 'CODE_INT_CONS_PROV', 'CenManShared.getCodInterfaseSapConsProv'),
    ('MAN_code_int_creac_vale', 'CODE_INT_CREAC_VALE', 'CenManShared.getCodInterfaseSapCreatePlannedNoteByOt'),
    ('MAN_code_int_creac_vale_sap_epsa', 'CODE_INT_CREAC_VALE_SAP_EPSA', 'CenManShared.getCodInterfaseSapEpsaCreatePlannedNoteByOt'),
    ('MAN_code_int_query_stock_sap', 'CODE_INT_QUERY_STOCK_SAP', 'CenManShared.getManCodeIntQueryStockSap'),
    ('MAN_code_motivo_ot_revision', 'CODE_MOTIVO_OT_REVISION', 'CenManShared.getMotivoOtRevision'),
    ('MAN_code_new_formula', 'CODE_NEW_FORMULA', 'CenManShared.getMtlCodeNewFormula'),
    ('MAN_code_old_formula', 'CODE_OLD_FORMULA', 'CenManShared.getMtlCodeOldFormula'),
    ('MAN_CODE_PLANT_CONTR_OT', 'CODE_PLANT_CONTR_OT', 'CenManShared.getManCodePlantContrOT'),
    ('MAN_CODE_PLANT_REC_PROP_OT', 'CODE_PLANT_REC_PROP_OT', 'CenManShared.getManCodPlantRecPropOt'),
    ('MAN_code_solicitante_defecto', 'CODE_SOLICITANTE_DEFECTO', 'CenManShared.getCodeSolicitanteDefecto'),
    ('MAN_code_tipo_elem_parque', 'CODE_TIPO_ELEM_PARQUE', 'CenManShared.getCodeTipoElemParque'),
    ('MAN_CONTR', 'CONTR', 'CenManShared.getContrEntity'),
    ('MAN_copy_impression', 'COPY_IMPRESSION', 'CenManShared.getCopyImpression'),
    ('MAN_cr_int_cer_material', 'CR_INT_CER_MATERIAL', 'CenManShared.getManCrIntCerMaterial'),
    ('MAN_cr_int_cons_stock', 'CR_INT_CONS_STOCK', 'CenManShared.getManCrIntConsStock'),
    ('MAN_cr_int_res_material', 'CR_INT_RES_MATERIAL', 'CenManShared.getManCrIntResMaterial'),
    ('MAN_days_lista_docs_con_ot', '1', 'CenManShared.getManDaysListaDocsConOt'),
    ('MAN_DESC_PARTE_DEV_INTERFASE_SGA', 'DESC_PARTE_DEV_INTERFASE_SGA', 'CenManShared.getDescParteDevInterfaseSgaDevolution'),
    ('MAN_desc_parte_dev_part_int_sap', 'DESC_PARTE_DEV_PART_INT_SAP', 'CenManShared.getManDescParteDevPartIntSap'),
    ('MAN_DESC_PARTE_EXIT_INTERFASE_SGA', 'DESC_PARTE_EXIT_INTERFASE_SGA', 'CenManShared.getDescParteExitInterfaseSgaDevolution'),
    ('MAN_DESC_PARTE_REV_INTERFASE_SGA', 'DESC_PARTE_REV_INTERFASE_SGA', 'CenManShared.getDescParteRevInterfaseSgaDevolution'),
    ('MAN_dias_sum_prior_alta', '1', 'CenManShared.getDaysSumPriorAlta'),
    ('MAN_dias_sum_prior_baja', '1', 'CenManShared.getDaysSumPriorBaja'),
    ('MAN_dias_sum_prior_media', '1', 'CenManShared.getDaysSumPriorMedia'),
    ('MAN_doc_storage_dfd', 'DOC_STORAGE_DFD', 'CenManShared.getManDocStorageDfd'),
    ('MAN_element_black_list_pts', 'ELEMENT_BLACK_LIST_PTS', 'CenManShared.getElementBlackListPts'),
    ('MAN_ELEMENT_STATE_EJEC', 'ELEMENT_STATE_EJEC', 'CenManShared.getEmElementStateEjec'),
    ('MAN_ELEMENT_STATE_PREV', 'ELEMENT_STATE_PREV', 'CenManShared.getEmElementStatePrev'),
    ('MAN_EM_EXTERNAL_PERSONAL_SCOPE', 'EM_EXTERNAL_PERSONAL_SCOPE', 'CenManShared.getManExternalPersonalScope'),
    ('MAN_EM_EXTERNAL_SCOPE_MATERIAL_COST', 'EM_EXTERNAL_SCOPE_MATERIAL_COST', 'CenManShared.getEmExternalScopeMaterialCost'),
    ('MAN_EM_FIS_TIP_AGRUP', 'EM_FIS_TIP_AGRUP', 'CenManShared.getEmFisTipAgrup'),
    ('MAN_EM_FUNC_TIP_AGRUP', 'EM_FUNC_TIP_AGRUP', 'CenManShared.getEmFuncTipAgrup'),
    ('MAN_EM_INTERNAL_SCOPE_MATERIAL_COST', 'EM_INTERNAL_SCOPE_MATERIAL_COST', 'CenManShared.getEmInternalScopeMaterialCost'),
    ('MAN_EM_KEY_CODE_DES', 'EM_KEY_CODE_DES', 'CenManShared.getEmKeyCodeDesc'),
    ('MAN_EM_UP_PERSONAL_STATE', 'EM_UP_PERSONAL_STATE', 'CenManShared.getManUpPersonalState'),
    ('MAN_EM_VERIFY_COUNT', 'CONTADOR', 'CenManShared.getManVerifyCount'),
    ('MAN_EM_VERIFY_COUNT_MAINTENANCE_ACTION', 'CONTADOR', 'CenManShared.getManVerifyCountMaintenanceAction'),  -- the count column (AS CONTADOR) of the checks it reads
    ('MAN_enable_cambio_estado_ot_plan_auto_pt', 'false', 'CenManShared.getManEnableCambioEstadoOtPlanif'),
    ('MAN_enable_check_special_condition', '48', 'CenManShared.getMANEnableCheckSpecialCondition'),  -- P
    ('MAN_enable_filter_ot_parada', '1', 'CenManShared.getEnableOtPArada'),
    ('MAN_enable_gamas_25k', '46', 'CenManShared.getCodParametro25k'),  -- P
    ('MAN_enable_gest_ot_iberd', 'false', 'CenManShared.getManEnableGestOtIberd'),
    ('MAN_enable_int_ager', 'false', 'CenManShared.getManEnableIntAger'),
    ('MAN_enable_interface_sap', '56', 'CenManShared.getManCodeInterfaceSap'),  -- P
    ('MAN_enable_manage_economic_data_assets_wo', '58', 'CenManShared.getManLoadAssetEconomicInfoEbs'),  -- P
    ('MAN_enable_obt_turnos_batch_rnd', 'false', 'CenManShared.getEnableObtTurnosBatchRnd'),
    ('MAN_ENABLE_OPT_DES_HIST_OPT', 'false', 'CenManShared.getManEnableOptDesHitOpt'),
    ('MAN_enable_state_real_ejec', '63', 'CenManShared.getManOtCambioEstadoRealiEjec'),  -- P
    ('MAN_ENVIO_COSTES_OT_OCL', '1', 'CenManShared.getEnableEnvioOCL'),
    ('MAN_est_desact_pci', 'EST_DESACT_PCI', 'CenManShared.getManEstDesactPci'),
    ('MAN_est_posibles_tipos_trans', 'EST_POSIBLES_TIPOS_TRANS', 'CenManShared.getManEstPosiblesTiposTrans'),
    ('MAN_est_solic_pci', 'EST_SOLIC_PCI', 'CenManShared.getManEstSolicPci'),
    ('MAN_estado_pend_pci', 'ESTADO_PEND_PCI', 'CenManShared.getEstadoPendPci'),
    ('MAN_ESTADOS_ENV_PLANT_CONT_OT', 'ESTADOS_ENV_PLANT_CONT_OT', 'CenManShared.getManEstadosEnvPlantContOt'),
    ('MAN_estados_envio_correo_ot', 'ESTADOS_ENVIO_CORREO_OT', 'CenManShared.getEstadosEnvioCorreoOt'),
    ('MAN_estados_informar_seos', 'ESTADOS_INFORMAR_SEOS', 'CenManShared.getManEstadosInfSeos'),
    ('MAN_EVALUATION_NSATISFACT', 'EVALUATION_NSATISFACT', 'CenManShared.getManEvaluationNsatisfact'),
    ('MAN_EVALUATION_SATISFACT', 'EVALUATION_SATISFACT', 'CenManShared.getManEvaluationSatisfact'),
    ('MAN_EVALUATION_VISADO', 'EVALUATION_VISADO', 'CenManShared.getManEvaluationVisado'),
    ('MAN_fam_gen_cuenta', 'FAM_GEN_CUENTA', 'CenManShared.getFamGenCuenta'),
    ('MAN_filename_activity', 'FILENAME_ACTIVITY', 'CenManShared.getManFileNameActivityFile'),
    ('MAN_filename_pdo_serv_file', 'FILENAME_PDO_SERV_FILE', 'CenManShared.getManFileNamePdoServFile'),
    ('MAN_filename_send_gps_file', 'FILENAME_SEND_GPS_FILE', 'CenManShared.getManFileNameSendGpsFile'),
    ('MAN_filename_specific_data', 'FILENAME_SPECIFIC_DATA', 'CenManShared.getManFileNameSpecificDataFile'),
    ('MAN_FILENAME_VOUCHER', 'FILENAME_VOUCHER', 'CenManShared.getManFileNameVoucher'),
    ('MAN_fin_diaria_acc', 'FIN_DIARIA_ACC', 'CenManShared.getManFinDiariaAcc'),
    ('MAN_FLG_AM_PHYSFUNCT_PHYS', '1', 'CenManShared.getFlgAmPhysFunctPhys'),
    ('MAN_GENERATION_OT_MODE', '43', 'CenManShared.getGenerationOtMode'),  -- P
    ('MAN_generic_trans', 'GENERIC_TRANS', 'CenManShared.getManGenericTrans'),
    ('MAN_group_send_stock_email', '1', 'CenManShared.getMANGroupSendStockEmail'),
    ('MAN_group_users_interface_SAP', '57', 'CenManShared.getManGroupUsersInterfaceSAP'),  -- P
    ('MAN_HIST_COD_FUN_OT', 'HIST_COD_FUN_OT', 'CenManShared.getManHistCodFunOT'),
    ('MAN_HIST_DESC_OT', 'HIST_DESC_OT', 'CenManShared.getManHistDescOT'),
    ('MAN_HIST_PRIORIDAD_OT', 'HIST_PRIORIDAD_OT', 'CenManShared.getManHistPrioridadOT'),
    ('MAN_HIST_TIPO_TBJO_OT', 'HIST_TIPO_TBJO_OT', 'CenManShared.getManHistTipoTbjoOT'),
    ('MAN_HORAS_ANTELACION_REGLAMENTOS', '1', 'CenManShared.getManHorasAntelacionReglamentos'),
    ('MAN_id_estado_colocado', '1', 'CenManShared.getManIdEstadoColocado'),
    ('MAN_id_estado_modi', 'ID_ESTADO_MODI', 'CenManShared.getIdEstadoModi'),
    ('MAN_id_estado_nt', 'ID_ESTADO_NT', 'CenManShared.getIdEstadoNT'),
    ('MAN_id_estado_solicitud_nt', 'ID_ESTADO_SOLICITUD_NT', 'CenManShared.getIdEstadoSolicitudNT'),
    ('MAN_id_grupo_cor_env_cor_sync', '1', 'CenManShared.getMANIdGrupoCorEnvCorSync'),
    ('MAN_id_grupo_rpto_int_abmrpto', '1', 'CenManShared.getIdGrupoRptoIntAbmRpto'),
    ('MAN_id_grupo_rpto_int_saldev', '1', 'CenManShared.getIdGrupoRptoIntSalDev'),
    ('MAN_id_log_conf_proc_recalc_mtl', '1', 'CenManShared.getIdLogConfProcRecalcMtl'),
    ('MAN_id_log_conf_proc_rq_ot_offline', '1', 'CenManShared.getIdLogConfProcRequestQueryOtOffine'),
    ('MAN_ID_RESPONSABLE_OT_ESTADOS_BATCH', 'ID_RESPONSABLE_OT_ESTADOS_BATCH', 'CenManShared.getManIdResponsableOtEstadosBatch'),
    ('MAN_id_serv_ext_con_seos_adjuntos', '1', 'CenManShared.getManIdServExtConSeosAdjuntos'),
    ('MAN_id_serv_ext_fich_gen_ots', '1', 'CenManShared.getManIdServExtFichGenOts'),
    ('MAN_ID_TAB_CENBDT_V_CATEG_INT', 'ID_TAB_CENBDT_V_CATEG_INT', 'CenManShared.getIdTabForCenbdtVCategInt'),
    ('MAN_ID_TAB_CENBDT_V_TIPO_HORA', 'ID_TAB_CENBDT_V_TIPO_HORA', 'CenManShared.getIdTabForCenbdtVTipoHora'),
    ('MAN_id_usuario_aware', '1', 'CenManShared.getMANIdUsuarioAware'),
    ('MAN_idtab_unidad_presup', 'IDTAB_UNIDAD_PRESUP', 'CenManShared.getIdTabUnidadPresup'),
    ('MAN_IMS_USER_ID', '1', 'CenManShared.getImsUserId'),
    ('MAN_INACTIVAR_AMS_BASIC_ACTIVITY', '1', 'CenManShared.getInactivarAmsBasicActivity'),
    ('MAN_int_CEC_apr_voucher', 'INT_CEC_APR_VOUCHER', 'CenManShared.getManCodIntVoucherAproval'),
    ('MAN_int_CEC_gen_voucher', 'INT_CEC_GEN_VOUCHER', 'CenManShared.getCodInterfazValePlanifCec'),
    ('MAN_int_doc_GAMAS_document_type_code', 'INT_DOC_GAMAS_DOCUMENT_TYPE_CODE', 'CenManShared.getGamasTypeDocument'),
    ('MAN_int_ocr_envio_xml', 'INT_OCR_ENVIO_XML', 'CenManShared.getManIntOcrEnvioXml'),
    ('MAN_interf_activity_file', 'INTERF_ACTIVITY_FILE', 'CenManShared.getManInterfActivityFile'),
    ('MAN_interf_pdo_serv_file', 'INTERF_PDO_SERV_FILE', 'CenManShared.getManInterfPdoServFile'),
    ('MAN_interf_send_gps_file', 'INTERF_SEND_GPS_FILE', 'CenManShared.getManInterfSendGpsFile'),
    ('MAN_interf_specific_data_file', 'INTERF_SPECIFIC_DATA_FILE', 'CenManShared.getManInterfSpecificDataFile'),
    ('MAN_interface_close_active', 'false', 'CenManShared.getInterfaceCloseActive'),
    ('MAN_interface_close_cod', 'INTERFACE_CLOSE_COD', 'CenManShared.getInterfaceCloseCod'),
    ('MAN_interfase_seos_env_master_data', 'INTERFASE_SEOS_ENV_MASTER_DATA', 'CenManShared.getCodInterfaseMasterDataSeos'),
    ('MAN_interfase_seos_envio', 'INTERFASE_SEOS_ENVIO', 'CenManShared.getManIntEnvSeos'),
    ('MAN_interfase_seos_envio_xml', 'INTERFASE_SEOS_ENVIO_XML', 'CenManShared.getManIntSeosEnvioXml'),
    ('MAN_interfase_stock_query_file', 'INTERFASE_STOCK_QUERY_FILE', 'CenManShared.getManIntStockQueryFile'),
    ('MAN_interfaz_ocl_1', 'INTERFAZ_OCL_1', 'CenManShared.getManInterfazOcl1'),
    ('MAN_inv_issue_mail', 'INV_ISSUE_MAIL', 'CenManShared.getIssueMail'),
    ('MAN_ITOWER_cod_categ_rol', 'ITOWER_COD_CATEG_ROL', 'CenManShared.getMANITowerCodRolResponsable'),
    ('MAN_ITOWER_cod_rol_field_technician', 'ITOWER_COD_ROL_FIELD_TECHNICIAN', 'CenManShared.getMANITowerCodRolTechnician'),
    ('MAN_ITOWER_cod_rol_manager', 'ITOWER_COD_ROL_MANAGER', 'CenManShared.getMANITowerCodRolManager'),
    ('MAN_ITOWER_cod_rol_planner', 'ITOWER_COD_ROL_PLANNER', 'CenManShared.getMANITowerCodRolPlanner'),
    ('MAN_ITOWER_cod_rol_supervisor', 'ITOWER_COD_ROL_SUPERVISOR', 'CenManShared.getMANITowerCodRolSupervisor'),
    ('MAN_itower_estados_aviso', 'ITOWER_ESTADOS_AVISO', 'CenManShared.getMANItowerEstadosAviso'),
    ('MAN_itower_passwd_co_serv', 'ITOWER_PASSWD_CO_SERV', 'CenManShared.getMANItowerPasswdCoServ'),
    ('MAN_itower_passwd_login', 'ITOWER_PASSWD_LOGIN', 'CenManShared.getMANItowerPasswdLogin'),
    ('MAN_itower_user_co_serv', 'ITOWER_USER_CO_SERV', 'CenManShared.getMANItowerUserCoServ'),
    ('MAN_itower_user_login', 'ITOWER_USER_LOGIN', 'CenManShared.getMANItowerUserLogin'),
    ('MAN_KPIS_Serv_Ejec_Man_OyM', 'KPIS_SERV_EJEC_MAN_OYM', 'CenManShared.getManKpiServEjecManOyM'),
    ('MAN_lista_acc_ejec_aceptar_desc1', 'LISTA_ACC_EJEC_ACEPTAR_DESC1', 'CenManShared.getManListaAccEjecAceptarDesc1'),
    ('MAN_lista_acc_ejec_aceptar_desc2', 'LISTA_ACC_EJEC_ACEPTAR_DESC2', 'CenManShared.getManListaAccEjecAceptarDesc2'),
    ('MAN_lista_ctes_dev_tablet2', 'LISTA_CTES_DEV_TABLET2', 'CenManShared.getMANListaCtesDevTablet2'),
    ('MAN_lista_ctes_dev_tablet3', 'LISTA_CTES_DEV_TABLET3', 'CenManShared.getMANListaCtesDevTablet3'),
    ('MAN_lista_ctes_devolver_tablet', 'LISTA_CTES_DEVOLVER_TABLET', 'CenManShared.getMANListaCtesDevTablet'),
    ('MAN_lista_docs_no_enviar_tablet', 'LISTA_DOCS_NO_ENVIAR_TABLET', 'CenManShared.getManListaDocsNoEnviarTablet'),
    ('MAN_lista_est_asign_form', 'LISTA_EST_ASIGN_FORM', 'CenManShared.getListaEstAsignForm'),
    ('MAN_lista_imagenes_epi', 'LISTA_IMAGENES_EPI', 'CenManShared.getMAN_lista_imagenes_epi'),
    ('MAN_lista_uuoo_labour', 'LISTA_UUOO_LABOUR', 'CenManShared.getListaUuooLabour'),
    ('MAN_lista_uuoo_transport', 'LISTA_UUOO_TRANSPORT', 'CenManShared.getListaUuooTransport'),
    ('MAN_mandatory_supervisor_am', '61', 'CenManShared.getMandatorySupervisorAm'),  -- P
    ('MAN_max_long_description', '1', 'CenManShared.getManMaxLongDescription'),
    ('MAN_max_num_proveed', '1', 'CenManShared.getNumMaxProveed'),
    ('MAN_ML_INSPECCION_COD_RESULTADO_NSATISF', 'ML_INSPECCION_COD_RESULTADO_NSATISF', 'CenManShared.getMlInspeccionCodResultadoNSatisf'),
    ('MAN_ML_INSPECCION_COD_RESULTADO_SATISF', 'ML_INSPECCION_COD_RESULTADO_SATISF', 'CenManShared.getMlInspeccionCodResultadoSatisf'),
    ('MAN_ML_REGULATION_OFF', 'ML_REGULATION_OFF', 'CenManShared.getRegulationOffCode'),
    ('MAN_ML_REGULATION_ON', 'ML_REGULATION_ON', 'CenManShared.getRegulationOnCode'),
    ('MAN_MOBILE_NUM_MAX_REGS_LIST_OT', '1', 'CenManShared.getNumMaxRegListOTMobile'),
    ('MAN_mostrar_campos_prev_cons_ot', '1', 'CenManShared.getEnableFieldPrevConstOt'),
    ('MAN_motivo_comp_pda', 'MOTIVO_COMP_PDA', 'CenManShared.getMotivoCompletadoPDA'),
    ('MAN_motivo_espera_25k', 'MOTIVO_ESPERA_25K', 'CenManShared.getMotivoEspera25k'),
    ('MAN_motivo_espera_desc_pda', 'MOTIVO_ESPERA_DESC_PDA', 'CenManShared.getMotivoEsperaDescPDA'),
    ('MAN_motivo_rec_pda', 'MOTIVO_REC_PDA', 'CenManShared.getMotivoRecuperadoPDA'),
    ('MAN_motivo_rechaz_pda', 'MOTIVO_RECHAZ_PDA', 'CenManShared.getManOtMovMotivoRech'),
    ('MAN_name_file_query_ot', 'NAME_FILE_QUERY_OT', 'CenManShared.getManNameFileQueryOt'),
    ('MAN_name_file_stock_query', 'NAME_FILE_STOCK_QUERY', 'CenManShared.getManNameFileStockQuery'),
    ('MAN_name_int_abm_material', 'NAME_INT_ABM_MATERIAL', 'CenManShared.getManNameFileModificacionMateriales'),
    ('MAN_NGS_COMPANY', 'NGS_COMPANY', 'CenManShared.getManNgsCompany'),
    ('MAN_node_abm_material', '1', 'CenManShared.getNodeAbmMateriales'),
    ('MAN_nodes_black_list_pts', 'NODES_BLACK_LIST_PTS', 'CenManShared.getNodesBlackListPts'),
    ('MAN_nodo_raiz_empresa', '1', 'CenManShared.getManNodoRaizEmpresa'),
    ('MAN_nombre_fich_con_seos_adjuntos', 'NOMBRE_FICH_CON_SEOS_ADJUNTOS', 'CenManShared.getManNombreFichConSeosAdjuntos'),
    ('MAN_nombre_fich_costes', 'NOMBRE_FICH_COSTES', 'CenManShared.getManNombreFichCostes'),
    ('MAN_nombre_fichero_seos', 'NOMBRE_FICHERO_SEOS', 'CenManShared.getManNombreFichSeos'),
    ('MAN_NoneAttributable', 'NONEATTRIBUTABLE', 'CenManShared.getAtribuibleNinguno'),
    ('MAN_num_char_fantasma_interfaces', '1', 'CenManShared.getNumPhantomCharsInterfaces'),
    ('MAN_NUM_NIVEL_CONFIG_SHOW_ELEMENT_TREE_BDI', 'NUM_NIVEL_CONFIG_SHOW_ELEMENT_TREE_BDI', 'CenManShared.getNumNivelConfigTreeBdi'),
    ('MAN_num_query_ot_offline', '1', 'CenManShared.getManNumQueryOtOfflineProcess'),
    ('MAN_NUM_REGISTROS_COMMIT_CARGA_ML', '1', 'CenManShared.getNumRegCommitCargaML'),
    ('MAN_NUM_REGS_COMMIT_OCENMTABMR', '1', 'CenManShared.getManNumRegsCommitOCENMTABMR'),
    ('MAN_num_val_graf_rondas', '1', 'CenManShared.getManNumValGrafRondas'),
    ('MAN_number_days_equivalent_month', '1', 'CenManShared.getManNumerDaysEquivalentMonth'),
    ('MAN_number_days_equivalent_week', '1', 'CenManShared.getManNumerDaysEquivalentWeek'),
    ('MAN_number_days_equivalent_year', '1', 'CenManShared.getManNumerDaysEquivalentYear'),
    ('MAN_OFFER', 'OFFER', 'CenManShared.getOfferEntity'),
    ('MAN_OPE_INTERFASE_INSERT_LOOKBOOK', 'OPE_INTERFASE_INSERT_LOOKBOOK', 'CenManShared.getCodInterfaseInsertLookBook'),
    ('MAN_ope_interfaz_insert_logbook_state_ot', 'OPE_INTERFAZ_INSERT_LOGBOOK_STATE_OT', 'CenManShared.getManOpeInterfazInsertLogBookStateOt'),
    ('MAN_ORDER_STATE_ALTA', 'ORDER_STATE_ALTA', 'CenManShared.getManOrderStateAlta'),
    ('MAN_ORDER_STATE_FINALIZADO', 'ORDER_STATE_FINALIZADO', 'CenManShared.getManOrderStateFinalizado'),
    ('MAN_ORDER_STATE_GARANTIA', 'ORDER_STATE_GARANTIA', 'CenManShared.getManOrderState_Garantia'),
    ('MAN_ORDER_STATE_VIGOR', 'ORDER_STATE_VIGOR', 'CenManShared.getManOrderStateVigor'),
    ('MAN_original_impression', 'ORIGINAL_IMPRESSION', 'CenManShared.getOriginalImpression'),
    ('MAN_OT_LOADED_COST', '41', 'CenManShared.getManOtLoadedCost'),  -- P
    ('MAN_ot_mantemiento_preventivo', '1', 'CenManShared.getOtMntoPreventivo'),
    ('MAN_ot_mina_sharepoint_csv_site', '1', 'CenManShared.getManOtMinaSharepointCsvSite'),
    ('MAN_ot_mina_sharepoint_excel_site', '1', 'CenManShared.getManOtMinaSharepointExcelSite'),
    ('MAN_ot_thread_session_type', 'OT_THREAD_SESSION_TYPE', 'CenManShared.getManOtThreadSessionType'),
    ('MAN_ot_type_adm', 'OT_TYPE_ADM', 'CenManShared.getOtTypeAdm'),
    ('MAN_ot_type_tan_alz', 'OT_TYPE_TAN_ALZ', 'CenManShared.getOtTypeTanAlz'),
    ('MAN_ot_type_uu_oo', 'OT_TYPE_UU_OO', 'CenManShared.getOtTypeUuOo'),
    ('MAN_OTAUX_SAME_TYPE_OTMAIN', '42', 'CenManShared.getManOtAuxSameTypeOtMain'),  -- P
    ('MAN_OTHER_external_value', 'OTHER_EXTERNAL_VALUE', 'CenManShared.getManExternalScopeOthers'),
    ('MAN_OTHER_internal_value', 'OTHER_INTERNAL_VALUE', 'CenManShared.getManInternalScopeOthers'),
    ('MAN_others_code_dafault', 'OTHERS_CODE_DAFAULT', 'CenManShared.getOthersCodeDefault'),
    ('MAN_param_con_dat_bas_rpto', '59', 'CenManShared.getManParamConDatBasRpto'),  -- P
    ('MAN_param_instalc_calc_uuoo_fec_parte', '60', 'CenManShared.getManParamInstalcCalcUuooFecParte'),  -- P
    ('MAN_param_medidas_kpi_central', '1', 'CenManShared.getParamMedidasKpiCentral'),
    ('MAN_PASSWORD_NAVISION', 'PASSWORD_NAVISION', 'CenManShared.getManPasswordNavision'),
    ('MAN_PASSWORD_WS_SEOS', 'PASSWORD_WS_SEOS', 'CenManShared.getPasswordWsSeos'),
    ('MAN_PENDING_STATE_ALARMA', 'PENDING_STATE_ALARMA', 'CenManShared.getManPendingStateAlarm'),
    ('MAN_period_send_gps_file', '1', 'CenManShared.getManPeriodSendGpsFile'),
    ('MAN_pest_hoja_actuaciones', 'PEST_HOJA_ACTUACIONES', 'CenManShared.getManPestHojaActuaciones'),
    ('MAN_pest_hoja_caract', 'PEST_HOJA_CARACT', 'CenManShared.getManPestHojaCaract'),
    ('MAN_pest_hoja_equipos', 'PEST_HOJA_EQUIPOS', 'CenManShared.getManPestHojaEquipos'),
    ('MAN_PLA', 'PLA', 'CenManShared.getTemplateEntity'),
    ('MAN_posibles_tipos_trans', 'POSIBLES_TIPOS_TRANS', 'CenManShared.getManPosiblesTiposTrans'),
    ('MAN_PRICES_TABLE_STATE_ALTA', 'PRICES_TABLE_STATE_ALTA', 'CenManShared.getManPricesTableStateAlta'),
    ('MAN_PRICES_TABLE_STATE_BAJA', 'PRICES_TABLE_STATE_BAJA', 'CenManShared.getManPricesTableStateBaja'),
    ('MAN_PROCCESS_BATCH', '1', 'CenManShared.getManProcessBatch'),
    ('MAN_PROCCESS_ONLINE', '1', 'CenManShared.getManProcessOnline'),
    ('MAN_PTCC_GET_OTs_EXTERNAS', 'false', 'CenManShared.getManPtccOtsExternas'),
    ('MAN_QUERY_DINAMIC_FILTER_ADV', 'false', 'CenManShared.getManQueryDinamicFilterAdv'),
    ('MAN_QUERY_EXECUTE_WITH_HINTS', 'false', 'CenManShared.getManQueryExecuteWithHints'),
    ('MAN_QUERY_EXECUTE_WO_LIST', '1', 'CenManShared.getManQueryExecuteWoList'),
    ('MAN_QUERY_NUM_DAYS_WO_LIST', '1', 'CenManShared.getManQueryNumDaysWoList'),
    ('MAN_QUERY_NUM_DAYS_WO_LONG', '1', 'CenManShared.getManQueryNumDaysWoLong'),
    ('MAN_QUERY_NUM_DAYS_WO_RANGE', '1', 'CenManShared.getManQueryNumDaysWoRange'),
    ('MAN_range_hour_execute_request_ot', 'RANGE_HOUR_EXECUTE_REQUEST_OT', 'CenManShared.getManRangeHourExecuteRequestOt'),
    ('MAN_recargo_entregado', 'RECARGO_ENTREGADO', 'CenManShared.getManRecargoEntregado'),
    ('MAN_RED_STATE_ALARMA', 'RED_STATE_ALARMA', 'CenManShared.getRedStateAlarm'),
    ('MAN_REGLAM', 'REGLAM', 'CenManShared.getReglamEntity'),
    ('MAN_REP', 'REP', 'CenManShared.getRepEntity'),
    ('MAN_requests_new_state_code', 'REQUESTS_NEW_STATE_CODE', 'CenManShared.getRequestNewStateCode'),
    ('MAN_RESERVA_ESTADO_DEFINITIVA', 'RESERVA_ESTADO_DEFINITIVA', 'CenManShared.getManReservaEstadoDefinitiva'),
    ('MAN_RESPONSABLE_ANY_CHANGE_VALUE', 'RESPONSABLE_ANY_CHANGE_VALUE', 'CenManShared.getResponsableAnyChangeValue'),
    ('MAN_RESPONSABLE_STATE_AND_CLOSED_OT_CHANGE_VALUE', 'RESPONSABLE_STATE_AND_CLOSED_OT_CHANGE_VALUE', 'CenManShared.getResponsableStateAndClosedOtChangeValue'),
    ('MAN_RESPONSABLE_STATE_CHANGE_VALUE', 'RESPONSABLE_STATE_CHANGE_VALUE', 'CenManShared.getResponsableStateChangeValue'),
    ('MAN_REV', 'REV', 'CenManShared.getRevEntity'),
    ('MAN_REV_ELEM', 'REV_ELEM', 'CenManShared.getRevElemEntity'),
    ('MAN_REV_ELEMENT_STATE_CLOSED', 'REV_ELEMENT_STATE_CLOSED', 'CenManShared.getRevElementStateClosed'),
    ('MAN_REV_STATE_APROVED', 'REV_STATE_APROVED', 'CenManShared.getRevStateAproved'),
    ('MAN_REV_STATE_CLOSED', 'REV_STATE_CLOSED', 'CenManShared.getRevStateClosed'),
    ('MAN_REV_STATE_INEXECUTION', 'REV_STATE_INEXECUTION', 'CenManShared.getRevStateInExecution'),
    ('MAN_REV_STATE_PLANIFICATED', 'REV_STATE_PLANIFICATED', 'CenManShared.getRevStatePlanificated'),
    ('MAN_REVISION_STATE_APROB', 'REVISION_STATE_APROB', 'CenManShared.getManRevisionStateAprob'),
    ('MAN_REVISION_STATE_CERR', 'REVISION_STATE_CERR', 'CenManShared.getManRevisionStateCerr'),
    ('MAN_REVISION_STATE_EJEC', 'REVISION_STATE_EJEC', 'CenManShared.getManRevisionStateEjec'),
    ('MAN_REVISION_STATE_ESTRUCT_EJEC', 'REVISION_STATE_ESTRUCT_EJEC', 'CenManShared.getManRevisionStateEstructEjec'),
    ('MAN_REVISION_STATE_ESTRUCT_FINA', 'REVISION_STATE_ESTRUCT_FINA', 'CenManShared.getManRevisionStateEstructFina'),
    ('MAN_REVISION_STATE_ESTRUCT_PREV', 'REVISION_STATE_ESTRUCT_PREV', 'CenManShared.getManRevisionStateEstructPrev'),
    ('MAN_REVISION_STATE_FIN', 'REVISION_STATE_FIN', 'CenManShared.getManRevisionStateFin'),
    ('MAN_REVISION_STATE_PREVISTA', 'REVISION_STATE_PREVISTA', 'CenManShared.getManRevisionStatePrevista'),
    ('MAN_RND_NUM_PERIOD_CONS_HIST', '1', 'CenManShared.getManRndNumPeriodConsHist'),
    ('MAN_RON', 'RON', 'CenManShared.getRoundEntity'),
    ('MAN_RP_ELEMENT', 'RP_ELEMENT', 'CenManShared.getRpElement'),
    ('MAN_RPTO_ACTIVE', 'RPTO_ACTIVE', 'CenManShared.getRptoStatusActive'),
    ('MAN_RPTO_INACTIVE', 'RPTO_INACTIVE', 'CenManShared.getRptoInActive'),
    ('MAN_RPTO_MOVEMENT_INSERT', 'RPTO_MOVEMENT_INSERT', 'CenManShared.getRptoMovementInsert'),
    ('MAN_RPTO_MOVEMENT_UPDATE', 'RPTO_MOVEMENT_UPDATE', 'CenManShared.getRptoMovementUpdate'),
    ('MAN_RPTO_STRING_ACTIVE', 'RPTO_STRING_ACTIVE', 'CenManShared.getRptoStringActive'),
    ('MAN_RPTO_TYPE_MOVEMENT_DEV', 'RPTO_TYPE_MOVEMENT_DEV', 'CenManShared.getTypeRptoDev'),
    ('MAN_RPTO_TYPE_MOVEMENT_IMPUT', 'RPTO_TYPE_MOVEMENT_IMPUT', 'CenManShared.getTypeRptoImput'),
    ('MAN_RPTO_TYPE_MOVEMENT_REV', 'RPTO_TYPE_MOVEMENT_REV', 'CenManShared.getTypeRptoRev'),
    ('MAN_RUT', 'RUT', 'CenManShared.getRoutineEntity'),
    ('MAN_sem_ambar', '1', 'CenManShared.getManSemAmbar'),
    ('MAN_sem_rojo', '1', 'CenManShared.getManSemRojo'),
    ('MAN_sem_verde', '1', 'CenManShared.getManSemVerde'),
    ('MAN_SEND_DOCS_MOBILE', 'false', 'CenManShared.getCteSendDocsMobile'),
    ('MAN_serv_ejec_default', 'SERV_EJEC_DEFAULT', 'CenManShared.getServEjecDefault'),
    ('MAN_server_interfase_sga_5', 'SERVER_INTERFASE_SGA_5', 'CenManShared.getServerCodeValue'),
    ('MAN_sgi_int_tam_comentarios', 'SGI_INT_TAM_COMENTARIOS', 'CenManShared.getTamComentariosSgi'),
    ('MAN_SHOW_LOG_OCL', 'SHOW_LOG_OCL', 'CenManShared.getManEnableLogOcl'),
    ('MAN_SHOW_SR_MOBILE_INFO', 'false', 'CenManShared.getCteShowSrMobileInfo'),
    ('MAN_SIMULATION_DEFAULT_WORKING_HOURS', '1', 'CenManShared.getManSimulationDefaultWorkingHours'),
    ('MAN_SIMULATION_REGS_COMMIT', '1', 'CenManShared.getManSimulationRegsCommit'),
    ('MAN_SIMULATION_REGS_COMMIT_DELETE', '1', 'CenManShared.getManSimulationRegsCommitDelete'),
    ('MAN_SIMULATION_RELATION_TYPE_ASSOC', 'SIMULATION_RELATION_TYPE_ASSOC', 'CenManShared.getManSimulationRelationTypeAssoc'),
    ('MAN_SIMULATION_RELATION_TYPE_HIER', 'SIMULATION_RELATION_TYPE_HIER', 'CenManShared.getManSimulationRelationTypeHier'),
    ('MAN_SIMULATION_RELATION_TYPE_RELATED', 'SIMULATION_RELATION_TYPE_RELATED', 'CenManShared.getManSimulationRelationTypeRelated'),
    ('MAN_SIMULATION_RELATION_TYPE_SEPAR', 'SIMULATION_RELATION_TYPE_SEPAR', 'CenManShared.getManSimulationRelationTypeSepar'),
    ('MAN_SIMULATION_TYPE_PM', 'SIMULATION_TYPE_PM', 'CenManShared.getManSimulationTypePm'),
    ('MAN_SIMULATION_TYPE_WO', 'SIMULATION_TYPE_WO', 'CenManShared.getManSimulationTypeWo'),
    ('MAN_size_file_request_OT', '1', 'CenManShared.getManSizeFileRequestOt'),
    ('MAN_SLEEP_TIME_CALC_PROCESS', '60', 'CenManShared.getManSleepTimeCalcProcess'),
    ('MAN_SOL', 'SOL', 'CenManShared.getSolEntity'),
    ('MAN_state_alta_personal', 'STATE_ALTA_PERSONAL', 'CenManShared.getMANstateAltaPersonal'),
    ('MAN_STATE_CLOSED_MATERIAL_REQUEST', 'STATE_CLOSED_MATERIAL_REQUEST', 'CenManShared.getStateClosedMaterialRequest'),
    ('MAN_state_data_action', 'STATE_DATA_ACTION', 'CenManShared.getListStatusAction'),
    ('MAN_state_data_round', 'STATE_DATA_ROUND', 'CenManShared.getListStatusRound'),
    ('MAN_state_descargo_activado', 'STATE_DESCARGO_ACTIVADO', 'CenManShared.getStateDescargoActivado'),
    ('MAN_state_descargo_anulado', 'STATE_DESCARGO_ANULADO', 'CenManShared.getStateDescargoAnulado'),
    ('MAN_state_descargo_aplazado', 'STATE_DESCARGO_APLAZADO', 'CenManShared.getStateDescargoAplazado'),
    ('MAN_state_descargo_aprobado', 'STATE_DESCARGO_APROBADO', 'CenManShared.getStateDescargoAprobado'),
    ('MAN_state_descargo_definido', 'STATE_DESCARGO_DEFINIDO', 'CenManShared.getStateDescargoDefinido'),
    ('MAN_state_descargo_editado', 'STATE_DESCARGO_EDITADO', 'CenManShared.getStateDescargoEditado'),
    ('MAN_state_descargo_explotacion', 'STATE_DESCARGO_EXPLOTACION', 'CenManShared.getStateDescargoExplotacion'),
    ('MAN_state_descargo_finalizado', 'STATE_DESCARGO_FINALIZADO', 'CenManShared.getStateDescargoFinalizado'),
    ('MAN_state_descargo_modificado', 'STATE_DESCARGO_MODIFICADO', 'CenManShared.getStateDescargoModificado'),
    ('MAN_state_descargo_noactivado', 'STATE_DESCARGO_NOACTIVADO', 'CenManShared.getStateDescargoNoactivado'),
    ('MAN_state_descargo_rechazado', 'STATE_DESCARGO_RECHAZADO', 'CenManShared.getStateDescargoRechazado'),
    ('MAN_state_descargo_solicitado', 'STATE_DESCARGO_SOLICITADO', 'CenManShared.getStateDescargoSolicitado'),
    ('MAN_state_error_rq_ot', 'STATE_ERROR_RQ_OT', 'CenManShared.getManStateErrorRequestQueryOt'),
    ('MAN_state_in_progress_rq_ot', 'STATE_IN_PROGRESS_RQ_OT', 'CenManShared.getManStateInProgressRequestQueryOt'),
    ('MAN_STATE_NEW_MATERIAL_REQUEST', 'STATE_NEW_MATERIAL_REQUEST', 'CenManShared.getStateNewMaterialRequest'),
    ('MAN_STATE_OPEN_MATERIAL_REQUEST', 'STATE_OPEN_MATERIAL_REQUEST', 'CenManShared.getStateOpenMaterialRequest'),
    ('MAN_state_pending_rq_ot', 'STATE_PENDING_RQ_OT', 'CenManShared.getManStatePendingRequestQueryOt'),
    ('MAN_state_peticiones_anuladas', 'STATE_PETICIONES_ANULADAS', 'CenManShared.getStatePeticionesAnuladas'),
    ('MAN_state_peticiones_enviadas', 'STATE_PETICIONES_ENVIADAS', 'CenManShared.getStatePeticionesEnviadas'),
    ('MAN_state_peticiones_reservada', 'STATE_PETICIONES_RESERVADA', 'CenManShared.getStatePeticionesConfirmReserva'),
    ('MAN_state_planned', 'STATE_PLANNED', 'CenManShared.getMANStatePlanned'),
    ('MAN_STATE_RECOVERED_ROUND', 'STATE_RECOVERED_ROUND', 'CenManShared.getManStateRecoveredRound'),
    ('MAN_state_send_rq_ot', 'STATE_SEND_RQ_OT', 'CenManShared.getManStateSendRequestQueryOt'),
    ('MAN_STATE_SIMUL_CALCULATED', 'STATE_SIMUL_CALCULATED', 'CenManShared.getStateSimulCalculated'),
    ('MAN_STATE_SIMUL_MODIFIED', 'STATE_SIMUL_MODIFIED', 'CenManShared.getStateSimulModified'),
    ('MAN_STATE_SIMUL_UPDATED', 'STATE_SIMUL_UPDATED', 'CenManShared.getStateSimulUpdated'),
    ('MAN_state_sol_incidencia_abierta', 'STATE_SOL_INCIDENCIA_ABIERTA', 'CenManShared.getStateSolIncidenciaAbierta'),
    ('MAN_state_sol_incidencia_cancelada', 'STATE_SOL_INCIDENCIA_CANCELADA', 'CenManShared.getStateSolIncidenciaCancelada'),
    ('MAN_state_sol_incidencia_cerrada', 'STATE_SOL_INCIDENCIA_CERRADA', 'CenManShared.getStateSolIncidenciaCerrada'),
    ('MAN_str_firmado_digitalmente', 'STR_FIRMADO_DIGITALMENTE', 'CenManShared.getStrFirmadoDigitalmente'),
    ('MAN_string_orig_id', 'STRING_ORIG_ID', 'CenManShared.getManStringOrigId'),
    ('MAN_string_reported_by', 'STRING_REPORTED_BY', 'CenManShared.getManStringReportedBy'),
    ('MAN_string_site_id', 'STRING_SITE_ID', 'CenManShared.getManStringSiteId'),
    ('MAN_tabla_defecto', 'TABLA_DEFECTO', 'CenManShared.getTablaDefecto'),
    ('MAN_tar_entity', 'TAR_ENTITY', 'CenManShared.getManTarEntity'),
    ('MAN_tip_transaccion_aviso', 'TIP_TRANSACCION_AVISO', 'CenManShared.getMANtiptransaccionaviso'),
    ('MAN_tipo_apunte_acciones', 'TIPO_APUNTE_ACCIONES', 'CenManShared.getManTipoApunteAcciones'),
    ('MAN_tipo_apunte_OT', 'TIPO_APUNTE_OT', 'CenManShared.getManTipoApunteOt'),
    ('MAN_tipo_apunte_ronda', 'TIPO_APUNTE_RONDA', 'CenManShared.getManTipoApunteRondas'),
    ('MAN_tipo_con_seos_adjuntos', 'TIPO_CON_SEOS_ADJUNTOS', 'CenManShared.getManTipoConSeosAdjuntos'),
    ('MAN_tipo_docint_25k', 'TIPO_DOCINT_25K', 'CenManShared.getTipoDoc25k'),
    ('MAN_tipo_ent_cal_am', 'TIPO_ENT_CAL_AM', 'CenManShared.getTipoEntidadCalAm'),
    ('MAN_tipo_ent_cal_caso', 'TIPO_ENT_CAL_CASO', 'CenManShared.getTipoEntidadCalEvento'),
    ('MAN_tipo_ent_elem', 'TIPO_ENT_ELEM', 'CenManShared.getMANTipoEntElem'),
    ('MAN_tipo_ent_inv', 'TIPO_ENT_INV', 'CenManShared.getMANTipoEntInv'),
    ('MAN_tipo_entidad_pci', 'TIPO_ENTIDAD_PCI', 'CenManShared.getManTipoEntidadPci'),
    ('MAN_TIPO_EQUIPO', 'TIPO_EQUIPO', 'CenManShared.getNomTipoEquipo'),
    ('MAN_tipo_medida_fisica', '2', 'CenManShared.getManCodTipoMedidaFisica'),  -- CENBDM_UBICACION.COD_TIPO_UBICACION of a measure on an inventory item (2, as CenBdiDeleteElementHelper reads it); CENMAN_EM_RONDAS_Measures reads it as a number
    ('MAN_tipo_medida_funcional', '1', 'CenManShared.getManCodTipoMedidaFuncional'),  -- COD_TIPO_UBICACION of a measure on an element (1)
    ('MAN_tipo_permiso_nuclear', 'TIPO_PERMISO_NUCLEAR', 'CenManShared.getTipoPermisoNuclear'),
    ('MAN_tipo_presup_recurrent', 'TIPO_PRESUP_RECURRENT', 'CenManShared.getManTipoPresupRecurrent'),
    ('MAN_tipo_tran_dev_ot', 'TIPO_TRAN_DEV_OT', 'CenManShared.getManTipoTranDevOt'),
    ('MAN_tipo_tran_sal_ot', 'TIPO_TRAN_SAL_OT', 'CenManShared.getManTipoTranSalOt'),
    ('MAN_tipo_trans_cancelacion_peticion_material', 'TIPO_TRANS_CANCELACION_PETICION_MATERIAL', 'CenManShared.getTipoTransCancPedMat'),
    ('MAN_tipo_trans_devolucion_ot', 'TIPO_TRANS_DEVOLUCION_OT', 'CenManShared.getTipoTransDevOT'),
    ('MAN_tipo_trans_peticion_material', 'TIPO_TRANS_PETICION_MATERIAL', 'CenManShared.getTipoTransacPet'),
    ('MAN_tipo_trans_salida_peticion_material', 'TIPO_TRANS_SALIDA_PETICION_MATERIAL', 'CenManShared.getTipoTransSaliPedMat'),
    ('MAN_tipo_transac_resta_stock', 'TIPO_TRAN_SAL_OT;TIPO_TRANS_SALIDA_PETICION_MATERIAL', 'CenManShared.getCteTipoTransacRestaStock'),  -- ";"-separated transaction types that take stock out of the location: the two exits shipped below
    ('MAN_trans_est_canc', 'TRANS_EST_CANC', 'CenManShared.getTransEstCanc'),
    ('MAN_trans_est_completada', 'TRANS_EST_COMPLETADA', 'CenManShared.getTransEstCompletada'),
    ('MAN_trans_est_curso', 'TRANS_EST_CURSO', 'CenManShared.getTransEstCurso'),
    ('MAN_trans_val_stock_disp', 'TRANS_VAL_STOCK_DISP', 'CenManShared.getManTransValStockDisp'),
    ('MAN_type_file_query_ot', 'TYPE_FILE_QUERY_OT', 'CenManShared.getManTypeFileQueryOt'),
    ('MAN_UBICACION_TRANSACCION_ROT', 'UBICACION_TRANSACCION_ROT', 'CenManShared.getUbiTransPOT'),
    ('MAN_update_sinc_tablet', 'false', 'CenManShared.getManUpdateSincTablet'),
    ('MAN_USER_WS_SEOS', 'USER_WS_SEOS', 'CenManShared.getUserWsSeos'),
    ('MAN_username_sap_eem', 'USERNAME_SAP_EEM', 'CenManShared.getCteCallUserEem'),
    ('MAN_USUARIO_NAVISION', 'USUARIO_NAVISION', 'CenManShared.getManUsuarioNavision'),
    ('MAN_val_afec_fin_dia_si', 'VAL_AFEC_FIN_DIA_SI', 'CenManShared.getManValAfecFinDiaSi'),
    ('MAN_value_expense_flag', 'VALUE_EXPENSE_FLAG', 'CenManShared.getCodManValueExpenseFlag'),
    ('MAN_value_investment_flag', 'VALUE_INVESTMENT_FLAG', 'CenManShared.getCodManValueInvestmentFlag'),
    ('MAN_value_Request_Material', '64', 'CenManShared.getParameterValueMaterialRequest'),  -- P
    ('MAN_value_TYPE_contract_GASTO', 'VALUE_TYPE_CONTRACT_GASTO', 'CenManShared.getValueTypeContractGasto'),
    ('MAN_VALUE_WORKIN_HOURS_DAY', '44', 'CenManShared.getParamWorkingHoursADay'),  -- P
    ('MAN_vat_amount_kplc', '1', 'CenManShared.getManVatAmountKplc'),
    ('MAN_WEB_NOT_USER', '-1', 'CenManShared.getWebNotUser'),
    ('MAN_WEB_WRONG_PASS', '-2', 'CenManShared.getWebWrongPass'),
    ('MAN_WO_GENERATION_BASIC_ACTIVITY_CASE', '1', 'CenManShared.getWoGenerationBasicActivityCase'),
    ('MAN_WO_GENERATION_BASIC_ACTIVITY_COUNTER', '1', 'CenManShared.getWoGenerationBasicActivityCounter'),
    ('MAN_WO_GENERATION_BASIC_ACTIVITY_END_BREAKDOWN_ALARM', '1', 'CenManShared.getWoGenerationBasicActivityEndBreakdownAlarm'),
    ('MAN_WO_GENERATION_BASIC_ACTIVITY_END_COST_ALARM', '1', 'CenManShared.getWoGenerationBasicActivityEndCostAlarm'),
    ('MAN_WO_GENERATION_BASIC_ACTIVITY_END_DEPEND_EQ_ALARM', '1', 'CenManShared.getWoGenerationBasicActivityEndDependEqAlarm'),
    ('MAN_WO_GENERATION_BASIC_ACTIVITY_END_GUARANTEE_ALARM', '1', 'CenManShared.getWoGenerationBasicActivityEndGuaranteeAlarm'),
    ('MAN_WO_GENERATION_BASIC_ACTIVITY_END_MEDITION_ALARM', '1', 'CenManShared.getWoGenerationBasicActivityEndMeditionAlarm'),
    ('MAN_WO_GENERATION_BASIC_ACTIVITY_END_NEXT_DATE_GEN', '1', 'CenManShared.getWoGenerationBasicActivityEndNextDateGen'),
    ('MAN_WO_GENERATION_BASIC_ACTIVITY_END_ORDER_STATE', '1', 'CenManShared.getWoGenerationBasicActivityEndOrderState'),
    ('MAN_WO_GENERATION_BASIC_ACTIVITY_END_OT_ALARM', '1', 'CenManShared.getWoGenerationBasicActivityEndOtAlarm'),
    ('MAN_WO_GENERATION_BASIC_ACTIVITY_GENERAL_ALARM', '1', 'CenManShared.getWoGenerationBasicActivityGeneralAlarm'),
    ('MAN_WO_GENERATION_BASIC_ACTIVITY_MEDITION', '1', 'CenManShared.getWoGenerationBasicActivityMedition'),
    ('MAN_WO_GENERATION_BASIC_ACTIVITY_NON_AUTOM', '1', 'CenManShared.getWoGenerationBasicActivityNonAutom'),
    ('MAN_WO_GENERATION_BASIC_ACTIVITY_PERIODIC', '1', 'CenManShared.getWoGenerationBasicActivityPeriodic'),
    ('MAN_YELLOW_STATE_ALARMA', 'YELLOW_STATE_ALARMA', 'CenManShared.getYellowStateAlarm'),
    ('MAN_zesco_personnel', 'ZESCO_PERSONNEL', 'CenManShared.getCodManAmbitoForTms'),
    ('MAN_ZONA_TRANSACCION_ROT', 'ZONA_TRANSACCION_ROT', 'CenManShared.getZonaTransPOT')
  ) V(K, VAL, DES)
  WHERE V.K NOT IN (SELECT GLOBAL_CTE FROM CENBDT_GLOBAL_CTE WHERE MODULOS = 'MAN' AND GLOBAL_CTE IS NOT NULL);

-- The interface switches named above, for company 1 (the company the readers search), each off: VALOR is
-- MAN_DISABLED, so no optional outside call is made until an installation turns one on. Also MAN_OT_LOADED_COST, the
-- switch CenManEmOtCloseUpdateService reads when a work order is closed (off: the order must have its cost loaded).
-- MAN_COD_PARAM_MAT_CER_SAP is the switch of the material certification to SAP that closing a work order reads too.
-- The last four are switches whose readers require exactly one row (closing a work order reads the special-condition
-- interface switch; the work-order management, spare-part data and work-unit services the other three).
CREATE SEQUENCE IF NOT EXISTS CENMAN_SEQ_PARAMETRIZACION_INS START WITH 1;
INSERT INTO CENMAN_PARAMETRIZACION_INSTALC (ID_PARAMETRO, COD_PARAMETRO, DESCRIPCION, ID_SECUENCIAL_EMPRESA, VALOR, UPDATE_PROGRAM, UPDATE_USER, OPTIMIST_LOCK)
  SELECT CENMAN_SEQ_PARAMETRIZACION_INS.NEXTVAL, REPLACE(C.VALOR, '''', ''), C.GLOBAL_CTE, 1, D.VALOR, 'seed_man.sql', 'tibco', 1
  FROM CENBDT_GLOBAL_CTE C, CENBDT_GLOBAL_CTE D
  WHERE C.MODULOS = 'MAN' AND D.MODULOS = 'MAN' AND D.GLOBAL_CTE = 'MAN_DISABLED' AND C.GLOBAL_CTE IN (
    'MAN_activar_gestion_almacenes',
    'MAN_activar_interfases_CEC',
    'MAN_activar_ubicac_fich_abmrpto',
    'MAN_activate_ot_approval',
    'MAN_CHECK_RECOVERED_ROUND',
    'MAN_CHECK_VALIDATE_USER_RACF',
    'MAN_comprobar_atribuible_opcional',
    'MAN_enable_act_int_ebs',
    'MAN_enable_calc_hours_am',
    'MAN_enable_copy_pl_start_date',
    'MAN_enable_gama_a_gama',
    'MAN_enable_gen_inc_sol_mov',
    'MAN_enable_kplc_financial_year',
    'MAN_enable_kplc_interfaces',
    'MAN_enable_kplc_log_interf',
    'MAN_enable_llamadas_ws_seos',
    'MAN_enable_multitime_zone',
    'MAN_enable_online_query_data_spare_parts',
    'MAN_enable_OT_AM_planned',
    'MAN_enable_pages_soldadura',
    'MAN_ENABLE_PLANT_CONTR_OT',
    'MAN_enable_recalc_equip_pend_mtl',
    'MAN_enable_sap_epsa_int',
    'MAN_enable_sap_saggas_int',
    'MAN_enable_sap_segas_int',
    'MAN_enable_send_economic_data_closing_wo',
    'MAN_enable_send_mail',
    'MAN_enable_sgi_integration',
    'MAN_enable_state_real_ejec',
    'MAN_envio_correo_cierre_ot',
    'MAN_INTEGRACION_OP_MT_RONDAS',
    'MAN_send_mail_wo_generation',
    'MAN_value_call_iims',
    'MAN_value_call_ipems',
    'MAN_value_call_ipems_location',
    'MAN_VALUE_CALL_OPE_INTERFACE_CLOSE_OT',
    'MAN_VALUE_CALL_OPE_INTERFACE_DELETE_OT',
    'MAN_VALUE_SEND_MAIL_CHANGE_COMMENTS',
    'MAN_COD_PARAM_MAT_CER_SAP',
    'MAN_OT_LOADED_COST',
    'MAN_OTAUX_SAME_TYPE_OTMAIN',
    'MAN_acccount_interface_activated',
    'MAN_enable_check_special_condition',
    'MAN_param_con_dat_bas_rpto',
    'MAN_param_instalc_calc_uuoo_fec_parte'
  ) AND REPLACE(C.VALOR, '''', '') NOT IN (SELECT COD_PARAMETRO FROM CENMAN_PARAMETRIZACION_INSTALC WHERE ID_SECUENCIAL_EMPRESA = 1 AND COD_PARAMETRO IS NOT NULL);
-- The state of the work orders generated from maintenance actions (MAN_GENERATION_OT_MODE), company 1: planned (the
-- value of MAN_OT_ESTADO_PLANIF), the state its readers give when the parameter is missing.  -- P
INSERT INTO CENMAN_PARAMETRIZACION_INSTALC (ID_PARAMETRO, COD_PARAMETRO, DESCRIPCION, ID_SECUENCIAL_EMPRESA, VALOR, UPDATE_PROGRAM, UPDATE_USER, OPTIMIST_LOCK)
  SELECT CENMAN_SEQ_PARAMETRIZACION_INS.NEXTVAL, C.VALOR, C.GLOBAL_CTE, 1, D.VALOR, 'seed_man.sql', 'tibco', 1
  FROM CENBDT_GLOBAL_CTE C, CENBDT_GLOBAL_CTE D
  WHERE C.MODULOS = 'MAN' AND D.MODULOS = 'MAN' AND C.GLOBAL_CTE = 'MAN_GENERATION_OT_MODE' AND D.GLOBAL_CTE = 'MAN_OT_ESTADO_PLANIF'
    AND C.VALOR NOT IN (SELECT COD_PARAMETRO FROM CENMAN_PARAMETRIZACION_INSTALC WHERE ID_SECUENCIAL_EMPRESA = 1 AND COD_PARAMETRO IS NOT NULL);

-- Work types (CENMAN_EM_TIPO_TBJO) that the constants below name, by id or by code: preventive, corrective, predictive,
-- regulatory, conservative, modifying, round and routine of actions. Numbered by the table's sequence; written only
-- where the code is missing. No file shows the codes: three letters of each name.
INSERT INTO CENMAN_EM_TIPO_TBJO (ID_TIPO_TBJO, COD_TIPO_TBJO, DES_TIPO_TBJO, FLG_ACC_MTO, FLG_AVERIA, FLG_PREVENTIVO, FLG_INSPECCION, ORDEN, UPDATE_PROGRAM, UPDATE_USER, OPTIMIST_LOCK)
  SELECT CENMAN_SEQ_EM_TIPO_TBJO.NEXTVAL, V.C, V.D, V.A, V.AV, V.P, 0, V.O, 'seed_man.sql', 'tibco', 1 FROM (VALUES
    ('PRV', 'Preventivo', 0, 0, 1, 1),
    ('COR', 'Correctivo', 0, 1, 0, 2),
    ('PRD', 'Predictivo', 0, 0, 0, 3),
    ('PRC', 'Preceptivo', 0, 0, 0, 4),
    ('CNS', 'Conservativo', 0, 0, 0, 5),
    ('MOD', 'Modificativo', 0, 0, 0, 6),
    ('RON', 'Ronda', 1, 0, 0, 7),
    ('RUT', 'Rutina de acciones', 1, 0, 0, 8)
  ) V(C, D, A, AV, P, O)
  WHERE V.C NOT IN (SELECT COD_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE COD_TIPO_TBJO IS NOT NULL);

-- The constants that name those work types: the id (ID) or the code (COD) of the type.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, V.K, CASE V.F WHEN 'ID' THEN TO_CHAR(T.ID_TIPO_TBJO) ELSE T.COD_TIPO_TBJO END, V.DES, 'MAN', 0, CURRENT_TIMESTAMP, 'tibco', 1
  FROM (VALUES
    ('MAN_code_param_tipo_trabajo_defecto', 'COR', 'COD', 'CenManShared.getCodeParamTipoTrabajoDefecto'),
    ('MAN_id_tipo_tbjo_conservac', 'CNS', 'ID', 'CenManShared.getManIdTipoTbjoConservac'),
    ('MAN_id_tipo_tbjo_modificativo', 'MOD', 'ID', 'CenManShared.getManIdTipoTbjoModificativo'),
    ('MAN_id_tipo_tbjo_preceptivo', 'PRC', 'ID', 'CenManShared.getManIdTipoTbjoPreceptivo'),
    ('MAN_id_tipo_tbjo_predictivo', 'PRD', 'ID', 'CenManShared.getManIdTipoTbjoPredictivo'),
    ('MAN_id_tipo_tbjo_preventivo', 'PRV', 'ID', 'CenManShared.getManIdTipoTbjoPreventivo'),
    ('MAN_id_tipo_trabajo_default', 'COR', 'ID', 'CenManShared.getIdTipoTrabajoDefault'),
    ('MAN_TIPO_TBJO_OT_CORRECTIVO', 'COR', 'ID', 'CenManShared.getManTipoTbjoOtCorrectivo'),
    ('MAN_tipo_tbjo_prev_ots_gamesa', 'PRV', 'COD', 'CenManShared.getTipoTbjoPrev'),
    ('MAN_tipo_tbjo_ronda', 'RON', 'ID', 'CenManShared.getTipoTbjoRonda'),
    ('MAN_tipo_tbjo_rutina_acc', 'RUT', 'ID', 'CenManShared.getManTipoTbjoAcciones'),
    ('MAN_tipo_trabajo_ot', 'COR', 'ID', 'CenManShared.getTipoTbjoOt'),
    ('MAN_value_corrective_type_work', 'COR', 'COD', 'CenManShared.getManWorkTypeCorrective'),
    ('MAN_value_predictive_type_work', 'PRD', 'COD', 'CenManShared.getManWorkTypePredictive'),
    ('MAN_value_preventive_type_work', 'PRV', 'COD', 'CenManShared.getManWorkTypePreventive')
  ) V(K, C, F, DES), CENMAN_EM_TIPO_TBJO T
  WHERE T.COD_TIPO_TBJO = V.C AND T.UPDATE_PROGRAM = 'seed_man.sql'
    AND V.K NOT IN (SELECT GLOBAL_CTE FROM CENBDT_GLOBAL_CTE WHERE MODULOS = 'MAN' AND GLOBAL_CTE IS NOT NULL);

-- The reference code (CENBDT_REF_COD_PARAM) of the plant element type CENTRAL, which the code reads by the COD_CLAVE
-- that the constants below hold. Keyed after the highest COD_CLAVE, written only where no row has that code.
INSERT INTO CENBDT_REF_COD_PARAM (COD_CLAVE, CODIGO, DESCRIPCION, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT COALESCE(MAX(COD_CLAVE), 0) + 1, 'CENTRAL', 'Tipo de elemento de una central', CURRENT_TIMESTAMP, 'tibco', 1 FROM CENBDT_REF_COD_PARAM
  HAVING COUNT(CASE WHEN CODIGO = 'CENTRAL' THEN 1 END) = 0;

INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, V.K, TO_CHAR(R.COD_CLAVE), V.DES, 'MAN', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES
    ('MAN_CENTRAL_connection_node_type_cod_clave', 'CenManShared.getManWorkTypeCodClave'),
    ('MAN_COD_CLAVE_CENTRAL', 'CenManShared.getCodClaveCentral')
  ) V(K, DES), (SELECT MIN(COD_CLAVE) COD_CLAVE FROM CENBDT_REF_COD_PARAM WHERE CODIGO = 'CENTRAL') R
  WHERE R.COD_CLAVE IS NOT NULL
    AND V.K NOT IN (SELECT GLOBAL_CTE FROM CENBDT_GLOBAL_CTE WHERE MODULOS = 'MAN' AND GLOBAL_CTE IS NOT NULL);

-- Log-monitor processes (CENBDT_LOG_CONFIG): the codes under which the batch programs of maintenance (009_man and the
-- maintenance part of 008_ocen) register their runs (CenBdiLogMonitor.initExecution), as seed_bdi.sql ships 001_bdi's;
-- each active and allowed to run, with no log file of its own. DESCRIPTION names the class that registers (the first,
-- where several share a code). CenManBatchFinDiariaAutom run for one segregation registers under OCENMTFINDIA followed
-- by the segregation's functional code, which is the installation's.
INSERT INTO CENBDT_LOG_CONFIG (ID_LOG_CONFIG, FEC_HOR_ACT, TYPE, MODULE, CODE, DESCRIPTION, ACTIVE, ENABLE_EXECUTION, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_LOG_CONFIG, CURRENT_TIMESTAMP, P.T, P.M, P.C, P.D, 1, 1, 1 FROM (VALUES
    ('OCENMTCASEOS', 'MAN', 'BATCH', 'CenManBatchCargaAdjuntosSeos'),
    ('OCENMTFINDIA', 'MAN', 'BATCH', 'CenManBatchFinDiariaAutom'),
    ('OCENMTCALMTL', 'MAN', 'BATCH', 'CenManBatchRecalcEquiposMtl'),
    ('OCENMTRND', 'MAN', 'BATCH', 'CenManBatchRoundGenerationMain'),
    ('OCENMTSNDMD', 'MAN', 'BATCH', 'CenManBatchSendSeosMasterData'),
    ('OCENMTWF', 'MAN', 'BATCH', 'CenManBatchAlarmsMain'),
    ('OCENMTEQU', 'MAN', 'BATCH', 'CenManBatchEquHoursMain'),
    ('OCENMTQUERYOT', 'MAN', 'BATCH', 'CenManBatchRequestQueryOfflineMain'),
    ('OCENMTFR', 'MAN', 'BATCH', 'CenManBatchRequestsMain'),
    ('OCENMTCONT', 'MAN', 'BATCH', 'CenManBatchSendTemplateWOContractorMain'),
    ('OCENMTSTQR', 'MAN', 'BATCH', 'CenManBatchStockQuery'),
    ('OCENMTGO', 'MAN', 'BATCH', 'CenManBatchWorkOrderGenerationMain'),
    ('OCENMTABMR', 'MAN', 'BATCH', 'CenManBatchIntSapABMRpto'),
    ('OCENMTAP', 'MAN', 'BATCH', 'CenManPrdAlarmsCalculationBatch'),
    ('OCENMTAE', 'MAN', 'BATCH', 'CenManPrdAlarmsChangeStatusBatch')) P(C, M, T, D)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_LOG_CONFIG WHERE CODE = P.C);

-- The general parameter (CENMAN_PARAMETRIZACION_GENERAL) whose code MAN_CHANGE_LOG_IN_OT holds: which work-order state
-- changes are recorded (CenManEmWorkOrderPartHelper.logChangeState and the round helpers compare it with the
-- MAN_RESPONSABLE_*_VALUE constants; with no row they stop with ErrorParametroNoEsta). No file shows the installation's
-- choice: the plainest, a record for each change of state.
INSERT INTO CENMAN_PARAMETRIZACION_GENERAL (ID_PARAMETRO, CREATE_DATE, UPDATE_DATE, UPDATE_USER, UPDATE_PROGRAM, OPTIMIST_LOCK, COD_PARAMETRO, DESCRIPCION, VALOR)
  SELECT CENMAN_SEQ_PARAMETRIZACION_GEN.NEXTVAL, CURRENT_DATE, CURRENT_DATE, 'tibco', 'seed_man.sql', 1, P.VALOR, 'Registro de los cambios de estado de las OT', V.VALOR
  FROM CENBDT_GLOBAL_CTE P, CENBDT_GLOBAL_CTE V
  WHERE P.GLOBAL_CTE = 'MAN_CHANGE_LOG_IN_OT' AND P.MODULOS = 'MAN' AND V.GLOBAL_CTE = 'MAN_RESPONSABLE_STATE_CHANGE_VALUE' AND V.MODULOS = 'MAN'
    AND P.VALOR NOT IN (SELECT COD_PARAMETRO FROM CENMAN_PARAMETRIZACION_GENERAL WHERE COD_PARAMETRO IS NOT NULL);

-- The states of a predictive-maintenance alarm (CENMAN_PRD_ALARMA_ESTADOS.COD_ESTADO), which CenManPrdChangeStatusAlarmsHelper
-- and CenManPrdAlertsHelper read as reference codes (CENBDT_REF_COD_PARAM) by the keys written in them and parse as numbers:
-- 502 new, 503 recognized, 504 deferred, 505 erased. No file shows the numbers: the plainest, 1 to 4.
INSERT INTO CENBDT_REF_COD_PARAM (COD_CLAVE, CODIGO, DESCRIPCION, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT R.K, R.C, R.D, CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES
    (502, '1', 'Estado de alarma predictiva: nueva'),
    (503, '2', 'Estado de alarma predictiva: reconocida'),
    (504, '3', 'Estado de alarma predictiva: aplazada'),
    (505, '4', 'Estado de alarma predictiva: borrada')) R(K, C, D)
  WHERE R.K NOT IN (SELECT COD_CLAVE FROM CENBDT_REF_COD_PARAM);

-- Interfaces that maintenance launches by the codes of its constants, on the MAN module interface of seed_interfaces.sql.
-- COD_INTERFASE_OF_OCEN_MT_COST_CENTERS_QUERY: the cost centres of a company and business unit from the finance system
-- (CenManEmIOfCostCentersQuery, MAN-24), the OpenLink function CORMAN0002 (the name its trace gives) on the server 127.0.0.1,
-- so that the OpenLink stand-in answers; its one input is the 27 characters the service builds (company 2, business unit 25),
-- its output the one frame the service cuts into 80-character records. No file shows the server's user or the output
-- length: the plainest, as seed_cencor.sql's.
-- COD_INTERFAZ_DATOS_PTS: the work permits of the synchronised work orders, from the operation system (CenManSincronizacionDatosService,
-- MAN-23). No file shows the class that answers it, so it ships off (ACTIVO_FLAG N) answering no rows (FLG_NOACTIVO_RET_VACIO).
INSERT INTO CENBDT_INTERFASE (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, COD_INTERFASE, DES_INTERFASE, ID_CLASE_INTERFASE, ID_MOD_INTERFASE,
    ACTIVO_FLAG, BATCH_FLAG, ON_LINE_FLAG, DIRECTO_FLAG, LOG_FLAG, FLG_CONV_FEC_RET, FLG_NOACTIVO_RET_VACIO, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_INTERFASE, CURRENT_TIMESTAMP, 'seed_man.sql', C.VALOR, V.DES, V.CLASE, M.ID_MOD_INTERFASE,
    V.ACTIVO, 'N', 'S', 'N', 'N', 0, V.VACIO, 1
  FROM (VALUES
    ('MAN_COD_INTERFASE_OF_OCEN_MT_COST_CENTERS_QUERY', 'Centros de coste del sistema financiero (CORMAN0002)', 3, 'S', 0),
    ('MAN_cod_interfaz_datos_pts', 'Permisos de trabajo de las OT del sistema de operación', 1, 'N', 1)) V(K, DES, CLASE, ACTIVO, VACIO)
  JOIN CENBDT_GLOBAL_CTE C ON C.GLOBAL_CTE = V.K AND C.MODULOS = 'MAN'
  JOIN CENBDT_MOD_INTERFASE M ON M.MODULO_ORIGEN = 'MAN' AND M.MODULO_DESTINO = 'MAN' AND M.COD_USUARIO_ACT = 'seed_interfaces.sql'
  WHERE C.VALOR NOT IN (SELECT COD_INTERFASE FROM CENBDT_INTERFASE WHERE COD_INTERFASE IS NOT NULL);

INSERT INTO CENBDT_INTERFASE_OPLINK (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, FUNCION_NEGOCIO, ID_SERVIDOR, NOMBRE_SERVIDOR, USUARIO_OPLINK,
    TAMANO_TRAMA, ENVIAR_RECIBIR_FLAG, COMPLETAR_TRAMA_FLAG, PARTIR_REGISTROS_FLAG, VARIAS_TRAMAS_FLAG, OPTIMIST_LOCK)
  SELECT I.ID_INTERFASE, CURRENT_TIMESTAMP, 'seed_man.sql', 'CORMAN0002', '1', '127.0.0.1', 'tibco', 4000, 'R', 'N', 'N', 'N', 1
  FROM CENBDT_INTERFASE I WHERE I.COD_USUARIO_ACT = 'seed_man.sql' AND I.ID_CLASE_INTERFASE = 3
  AND NOT EXISTS (SELECT 1 FROM CENBDT_INTERFASE_OPLINK O WHERE O.ID_INTERFASE = I.ID_INTERFASE);
UPDATE CENBDT_INTERFASE_OPLINK SET CAMPOS_IDA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE CAMPOS_IDA IS NULL AND COD_USUARIO_ACT = 'seed_man.sql';
UPDATE CENBDT_INTERFASE_OPLINK SET LONG_CAMPOS_IDA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE LONG_CAMPOS_IDA IS NULL AND COD_USUARIO_ACT = 'seed_man.sql';
UPDATE CENBDT_INTERFASE_OPLINK SET CAMPOS_VUELTA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE CAMPOS_VUELTA IS NULL AND COD_USUARIO_ACT = 'seed_man.sql';
UPDATE CENBDT_INTERFASE_OPLINK SET LONG_CAMPOS_VUELTA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE LONG_CAMPOS_VUELTA IS NULL AND COD_USUARIO_ACT = 'seed_man.sql';
-- The lists: 1 = names of the input data, 2 = their lengths, 3 = names of the output data, 4 = their lengths.
INSERT INTO CENBDT_INTERF_LISTA_DATOS (ID_DATO, ORDEN, FEC_HOR_ACT, COD_USUARIO_ACT, DATO, OPTIMIST_LOCK)
  SELECT CASE V.LISTA WHEN 1 THEN O.CAMPOS_IDA WHEN 2 THEN O.LONG_CAMPOS_IDA WHEN 3 THEN O.CAMPOS_VUELTA ELSE O.LONG_CAMPOS_VUELTA END,
    1, CURRENT_TIMESTAMP, 'seed_man.sql', V.DATO, 1
  FROM (VALUES (1, 'EMPRESA_UNIDAD_NEGOCIO'), (2, '27'), (3, 'DATOS'), (4, '4000')) V(LISTA, DATO)
  JOIN CENBDT_INTERFASE_OPLINK O ON O.COD_USUARIO_ACT = 'seed_man.sql' AND O.FUNCION_NEGOCIO = 'CORMAN0002'
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_INTERF_LISTA_DATOS D WHERE D.ID_DATO = CASE V.LISTA WHEN 1 THEN O.CAMPOS_IDA
    WHEN 2 THEN O.LONG_CAMPOS_IDA WHEN 3 THEN O.CAMPOS_VUELTA ELSE O.LONG_CAMPOS_VUELTA END);

-- COD_INT_GEN_OTS_MINA (MAN_cod_int_gen_ots_mina): the CSV of the year's work orders that CenManBatchGenFichOts sends as
-- one datum TRAMA under the file's own name (launchInterfaceChangingFileName, MAN-26). In an installation an FTPS server of
-- the mine takes it; no file shows that server, so the interface is an output file (ID_CLASE_INTERFASE 6, as seed_emi.sql's)
-- that writes the frame as given into the folder /tmp/ocen/man of this machine.  -- P
INSERT INTO CENBDT_INTERFASE (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, COD_INTERFASE, DES_INTERFASE, ID_CLASE_INTERFASE, ID_MOD_INTERFASE,
    ACTIVO_FLAG, BATCH_FLAG, ON_LINE_FLAG, DIRECTO_FLAG, LOG_FLAG, FLG_CONV_FEC_RET, FLG_NOACTIVO_RET_VACIO, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_INTERFASE, CURRENT_TIMESTAMP, 'seed_man.sql', C.VALOR, 'Fichero de OT del año (CSV)', 6, M.ID_MOD_INTERFASE,
    'S', 'S', 'S', 'S', 'N', 0, 0, 1
  FROM CENBDT_GLOBAL_CTE C
  JOIN CENBDT_MOD_INTERFASE M ON M.MODULO_ORIGEN = 'MAN' AND M.MODULO_DESTINO = 'MAN' AND M.COD_USUARIO_ACT = 'seed_interfaces.sql'
  WHERE C.GLOBAL_CTE = 'MAN_cod_int_gen_ots_mina' AND C.MODULOS = 'MAN'
  AND C.VALOR NOT IN (SELECT COD_INTERFASE FROM CENBDT_INTERFASE WHERE COD_INTERFASE IS NOT NULL);
INSERT INTO CENBDT_INTERFASE_FICH_SAL (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, TIPO_ACCESO, RUTA_ACCESO, NOMBRE_FICHERO, SALTO_LINEA, MANDAR_FICHERO_CONFIRM, OPTIMIST_LOCK)
  SELECT I.ID_INTERFASE, CURRENT_TIMESTAMP, 'seed_man.sql', '1', '/tmp/ocen/man', 'ots.csv', '\n', 0, 1
  FROM CENBDT_INTERFASE I WHERE I.COD_USUARIO_ACT = 'seed_man.sql' AND I.ID_CLASE_INTERFASE = 6
  AND NOT EXISTS (SELECT 1 FROM CENBDT_INTERFASE_FICH_SAL F WHERE F.ID_INTERFASE = I.ID_INTERFASE);
UPDATE CENBDT_INTERFASE_FICH_SAL SET CAMPOS_IDA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE CAMPOS_IDA IS NULL AND COD_USUARIO_ACT = 'seed_man.sql';
UPDATE CENBDT_INTERFASE_FICH_SAL SET SEP_CAMPOS_IDA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE SEP_CAMPOS_IDA IS NULL AND COD_USUARIO_ACT = 'seed_man.sql';
INSERT INTO CENBDT_INTERF_LISTA_DATOS (ID_DATO, ORDEN, FEC_HOR_ACT, COD_USUARIO_ACT, DATO, OPTIMIST_LOCK)
  SELECT CASE V.LISTA WHEN 1 THEN F.CAMPOS_IDA ELSE F.SEP_CAMPOS_IDA END, 1, CURRENT_TIMESTAMP, 'seed_man.sql', V.DATO, 1
  FROM (VALUES (1, 'TRAMA'), (2, ';')) V(LISTA, DATO)
  JOIN CENBDT_INTERFASE_FICH_SAL F ON F.COD_USUARIO_ACT = 'seed_man.sql'
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_INTERF_LISTA_DATOS D WHERE D.ID_DATO = CASE V.LISTA WHEN 1 THEN F.CAMPOS_IDA ELSE F.SEP_CAMPOS_IDA END);

-- The work-order states (CENBDT_TABLA IDTAB M0R), whose descriptions the work-order queries, notifications and the year's file
-- (MAN-26) read by the state code (CENBDT_TRASLATE_VIEWID('M0R', 'DES', COD_ESTADO, ...)): the codes the MAN_OT_ESTADO_*
-- constants name, described as those constants are.
INSERT INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES, DES_LARGA, ORDEN, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_TABLA.NEXTVAL, 'M0R', V.COD, V.DES, V.DES, V.ORDEN, CURRENT_TIMESTAMP, 'seed_man.sql', 1 FROM (VALUES
    ('SOL', 'Solicitada', 1), ('PLA', 'Planificada', 2), ('EJE', 'En ejecución', 3), ('ESP', 'En espera', 4),
    ('REA', 'Realizada', 5), ('CER', 'Cerrada', 6), ('CAN', 'Cancelada', 7)) V(COD, DES, ORDEN)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_TABLA T WHERE T.IDTAB = 'M0R' AND T.COD = V.COD);

-- The maintenance-action states (CENBDT_V_EM_AC_MTO_ESTADO, IDTAB EM_AC_MTO_ESTADO), whose existence the state change checks
-- (CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalStateQuery): the codes the MAN_EM_*_STATE_MAINTENANCE_ACTION constants name.
INSERT INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES, DES_LARGA, ORDEN, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_TABLA.NEXTVAL, 'EM_AC_MTO_ESTADO', V.COD, V.DES, V.DES, V.ORDEN, CURRENT_TIMESTAMP, 'seed_man.sql', 1 FROM (VALUES
    ('A', 'Activa', 1), ('I', 'Inactiva', 2), ('V', 'Versionada', 3)) V(COD, DES, ORDEN)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_TABLA T WHERE T.IDTAB = 'EM_AC_MTO_ESTADO' AND T.COD = V.COD);

-- Warehouse transaction types (CENMAN_TIPO_TRANSAC_ALMACEN) and their parameters (CENMAN_PARAM_ALMACENES), which
-- CenmanInsertTransation reads by the type's code (MAN-14) and no service writes: the four types the constants name, the exits
-- to a work order and on a material request, and the two returns from a work order. Parameters, as the service reads them:
-- EN_CURSO N (the movement is completed at once), SAL/ENT S on the side the type moves (exit from the origin warehouse, entry
-- into the destination), VALOR N (the unit price is not recalculated), ESTADO_SAL LIB (the free stock the code names), and the
-- debit and credit account types with account class MAN_clase_cuenta_alm (by warehouse). No file shows the prefixes, account
-- types or default accounts: the plainest (with no CENMAN_REL_CUENTA_CONTABLE row, a line takes the type's default account).
INSERT INTO CENMAN_TIPO_TRANSAC_ALMACEN (ID_TIPO_TRANSACCION, CODIGO, DESCRIPCION, C_CONTABLE_DEBE, C_CONTABLE_HABER, PREFIJO, CREATE_DATE, UPDATE_DATE, UPDATE_USER, UPDATE_PROGRAM, OPTIMIST_LOCK)
  SELECT CENMAN_SEQ_TIPO_TRAN_ALMACEN.NEXTVAL, C.VALOR, V.DES, 'DEBE', 'HABER', V.PREF, CURRENT_DATE, CURRENT_DATE, 'tibco', 'seed_man.sql', 1
  FROM (VALUES
    ('MAN_tipo_tran_sal_ot', 'Salida a OT', 'SOT'),
    ('MAN_tipo_trans_salida_peticion_material', 'Salida por petición de material', 'PED'),
    ('MAN_tipo_tran_dev_ot', 'Devolución de OT', 'DOT'),
    ('MAN_tipo_trans_devolucion_ot', 'Devolución de OT al almacén', 'DEV')) V(K, DES, PREF)
  JOIN CENBDT_GLOBAL_CTE C ON C.GLOBAL_CTE = V.K AND C.MODULOS = 'MAN'
  WHERE C.VALOR NOT IN (SELECT CODIGO FROM CENMAN_TIPO_TRANSAC_ALMACEN WHERE CODIGO IS NOT NULL);
INSERT INTO CENMAN_PARAM_ALMACENES (ID_PARAM_ALMACENES, COD_CAMPO, VALOR, CREATE_DATE, UPDATE_DATE, UPDATE_PROGRAM, UPDATE_USER, COD_TIPO_TRANSAC, OPTIMIST_LOCK)
  SELECT CENMAN_SEQ_PARAM_ALMACENES.NEXTVAL, P.CAMPO,
    CASE P.CAMPO WHEN 'SAL' THEN V.SAL WHEN 'ENT' THEN V.ENT WHEN 'CLASE_CUENTA_DEBE' THEN A.VALOR WHEN 'CLASE_CUENTA_HABER' THEN A.VALOR ELSE P.VALOR END,
    CURRENT_DATE, CURRENT_DATE, 'seed_man.sql', 'tibco', C.VALOR, 1
  FROM (VALUES ('MAN_tipo_tran_sal_ot', 'S', 'N'), ('MAN_tipo_trans_salida_peticion_material', 'S', 'N'),
    ('MAN_tipo_tran_dev_ot', 'N', 'S'), ('MAN_tipo_trans_devolucion_ot', 'N', 'S')) V(K, SAL, ENT)
  JOIN CENBDT_GLOBAL_CTE C ON C.GLOBAL_CTE = V.K AND C.MODULOS = 'MAN'
  JOIN CENBDT_GLOBAL_CTE A ON A.GLOBAL_CTE = 'MAN_clase_cuenta_alm' AND A.MODULOS = 'MAN'
  CROSS JOIN (VALUES ('EN_CURSO', 'N'), ('SAL', ''), ('ENT', ''), ('VALOR', 'N'), ('ESTADO_SAL', 'LIB'), ('TIPO_CUENTA_DEBE', 'DEBE'),
    ('TIPO_CUENTA_HABER', 'HABER'), ('CLASE_CUENTA_DEBE', ''), ('CLASE_CUENTA_HABER', '')) P(CAMPO, VALOR)
  WHERE NOT EXISTS (SELECT 1 FROM CENMAN_PARAM_ALMACENES X WHERE X.COD_TIPO_TRANSAC = C.VALOR AND X.COD_CAMPO = P.CAMPO);

-- The installation parameter of the working hours a day (MAN_VALUE_WORKIN_HOURS_DAY), company 1, which the simulation of
-- resources (MAN-19, CenManEmCalcSimAuxFunctHelper.checkParametrizationWorkingHours) divides each workload by; the
-- simulation stops without it. No file shows the value: a working day of 8 hours.  -- P
INSERT INTO CENMAN_PARAMETRIZACION_INSTALC (ID_PARAMETRO, COD_PARAMETRO, DESCRIPCION, ID_SECUENCIAL_EMPRESA, VALOR, UPDATE_PROGRAM, UPDATE_USER, OPTIMIST_LOCK)
  SELECT CENMAN_SEQ_PARAMETRIZACION_INS.NEXTVAL, C.VALOR, C.GLOBAL_CTE, 1, '8', 'seed_man.sql', 'tibco', 1
  FROM CENBDT_GLOBAL_CTE C
  WHERE C.MODULOS = 'MAN' AND C.GLOBAL_CTE = 'MAN_VALUE_WORKIN_HOURS_DAY'
    AND C.VALOR NOT IN (SELECT COD_PARAMETRO FROM CENMAN_PARAMETRIZACION_INSTALC WHERE ID_SECUENCIAL_EMPRESA = 1 AND COD_PARAMETRO IS NOT NULL);
-- The daily close (CenManBatchFinDiariaAutom, MAN-04). After moving each work order to the step its
-- CENMAN_EM_OT_TRANSAC_AUTOM row names (the installation's own workflow, which it designs with the workflow services), the
-- batch runs the batch actions (CENMAN_ACCIONES_BATCH) whose COD_BATCH is the value of MAN_fin_diaria_acc, each the workflow
-- action (CENBDT_WF_ACTION) with that COD_DEVELOP and FLG_MOBILE above 1. No service writes either table; no file shows the
-- installation's actions: one, of the plainest type the batch runs (ACT_SEM_OT, which only writes a field of the work order,
-- CenManAccionesWfHelper.actualizarCampo): at the day's close the order is no longer being executed on a mobile device
-- (FLG_EJEC_MOBILE 0, as CenManEmOtReturnPreviousState leaves it).  -- P
INSERT INTO CENBDT_WF_ACTION (ID_ACTION, CREATE_DATE, UPDATE_DATE, UPDATE_USER, UPDATE_PROGRAM, COD_DEVELOP, NAME_TYPE, ACTION_TYPE,
    TABLA, CAMPO, VALOR, FLG_MOBILE, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_WF_ACTION.NEXTVAL, CURRENT_DATE, CURRENT_DATE, 'tibco', 'seed_man.sql', 'FIN_DIARIA_EJEC_MOBILE',
    'Fin de la ejecución en movilidad al cierre del día', 'ACT_SEM_OT', 'CENMAN_EM_ORDEN_TRABAJO', 'FLG_EJEC_MOBILE', '0', 2, 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_WF_ACTION WHERE COD_DEVELOP = 'FIN_DIARIA_EJEC_MOBILE');
INSERT INTO CENMAN_ACCIONES_BATCH (ID_ACCIONES_BATCH, COD_BATCH, COD_ACCION, ORDEN, CREATE_DATE, UPDATE_DATE, UPDATE_USER, UPDATE_PROGRAM, OPTIMIST_LOCK)
  SELECT CENMAN_SEQ_ACCIONES_BATCH.NEXTVAL, C.VALOR, 'FIN_DIARIA_EJEC_MOBILE', 1, CURRENT_DATE, CURRENT_DATE, 1, 'seed_man.sql', 1
  FROM CENBDT_GLOBAL_CTE C WHERE C.GLOBAL_CTE = 'MAN_fin_diaria_acc' AND C.MODULOS = 'MAN'
  AND NOT EXISTS (SELECT 1 FROM CENMAN_ACCIONES_BATCH B WHERE B.COD_BATCH = C.VALOR AND B.COD_ACCION = 'FIN_DIARIA_EJEC_MOBILE');
-- The daily-close exemption codes (CENBDT_TABLA IDTAB M4K), which the batch reads by the work order's COD_EXENTO_AUTOM: ORDEN 1
-- exempts the order. The code that MAN_val_afec_fin_dia_si names (which the planning interface gives new nuclear orders) is
-- "affected: yes", so not exempt; one exempt code beside it.  -- P
INSERT INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES, DES_LARGA, ORDEN, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_TABLA.NEXTVAL, 'M4K', V.COD, V.DES, V.DES, V.ORDEN, CURRENT_TIMESTAMP, 'seed_man.sql', 1 FROM (
    SELECT VALOR COD, 'Afectada por la finalización diaria' DES, 0 ORDEN FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_val_afec_fin_dia_si' AND MODULOS = 'MAN'
    UNION ALL SELECT 'EXENTA_FIN_DIA', 'Exenta de la finalización diaria', 1 FROM DUAL) V
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_TABLA T WHERE T.IDTAB = 'M4K' AND T.COD = V.COD);
-- The daily close run for the company's root element (OCEN, seed_bdi.sql) registers under OCENMTFINDIA followed by its
-- functional code; another segregation's code is the installation's.
INSERT INTO CENBDT_LOG_CONFIG (ID_LOG_CONFIG, FEC_HOR_ACT, TYPE, MODULE, CODE, DESCRIPTION, ACTIVE, ENABLE_EXECUTION, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_LOG_CONFIG, CURRENT_TIMESTAMP, 'BATCH', 'MAN', 'OCENMTFINDIAOCEN', 'CenManBatchFinDiariaAutom', 1, 1, 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_LOG_CONFIG WHERE CODE = 'OCENMTFINDIAOCEN');
