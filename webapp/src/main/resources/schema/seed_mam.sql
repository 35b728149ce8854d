-- Configuration rows that 008_ocen (environment, MAM) reads by key; each written only where its key is missing.
-- Each statement may run again on an existing database (init.sql runs on every connection).
-- CENBDT_GLOBAL_CTE constants of module MAM, read through CenMamShared and CenMamSharedCV by key (GLOBAL_CTE and MODULOS).
-- The description names the reader's getter.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, V.K, V.VAL, V.DES, 'MAM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES
    -- Values the code implies (see the comment on each row).
    ('MAM_48PAI_ALARM_param_NOX', '4', 'CenMamShared.getMAM48PaiAlarmParamNOX'),  -- report parameter: the NOx one, as MAM_PAI_param_NOX
    ('MAM_48PAI_ALARM_param_PST', '5', 'CenMamShared.getMAM48PaiAlarmParamPST'),  -- report parameter: the particles one, as MAM_PAI_param_particle
    ('MAM_48PAI_ALARM_param_SO2', '3', 'CenMamShared.getMAM48PaiAlarmParamSO2'),  -- report parameter compared with the id of the alarm's parameter: the SO2 one, as MAM_PAI_param_SO2
    ('MAM_action_send_valor_mam', CAST(NULL AS VARCHAR2(4000)), 'CenMamShared.getManActionSendValorMam'),  -- no action code: the optional send of the value to the BDI interface stays off (its reader skips it when null)
    ('MAM_alarm_measure_type_lim_aux', 'LIM_AUX', 'CenMamShared.getAlaMeaTypeLimAux'),  -- role of a measure in an alarm, as above
    ('MAM_alarm_measure_type_lim_max', 'LIM_MAX', 'CenMamShared.getAlaMeaTypeLimMax'),  -- role of a measure in an alarm, as above
    ('MAM_alarm_measure_type_lim_min', 'LIM_MIN', 'CenMamShared.getAlaMeaTypeLimMin'),  -- role of a measure in an alarm, as above
    ('MAM_alarm_measure_type_lim_rango0', 'LIM_RANGO0', 'CenMamShared.getAlaMeaTypeLimRango0'),  -- role of a measure in an alarm, as above
    ('MAM_alarm_measure_type_lim_rango1', 'LIM_RANGO1', 'CenMamShared.getAlaMeaTypeLimRango1'),  -- role of a measure in an alarm, as above
    ('MAM_alarm_measure_type_limite', 'LIMITE', 'CenMamShared.getAlaMeaTypeLimite'),  -- role of a measure in an alarm, as above
    ('MAM_alarm_measure_type_min_tec', 'MIN_TEC', 'CenMamShared.getAlaMeaTypeMinTec'),  -- role of a measure in an alarm, as above
    ('MAM_alarm_measure_type_pot', 'POT', 'CenMamShared.getAlaMeaTypePot'),  -- role of a measure in an alarm (CENMAM_ALA_MEASURE_DEP.COD_TYPE_MEA), like MEA; no file shows the codes
    ('MAM_AnualHorPAI_ALARM_param_NOX', '4', 'CenMamShared.getMAMAnualHorPaiAlarmParamNOX'),  -- report parameter: NOx, as above
    ('MAM_AnualHorPAI_ALARM_param_SO2', '3', 'CenMamShared.getMAMAnualHorPaiAlarmParamSO2'),  -- report parameter: SO2, as above
    ('MAM_CIEMAT_gross_param', '1', 'CenMamShared.getParamCiematGross'),  -- parameter id of the gross energy; no file shows it
    ('MAM_CIEMAT_net_param', '2', 'CenMamShared.getParamCiematNet'),  -- parameter id of the net energy; no file shows it
    ('MAM_CIEMAT_report_type', '1', 'CenMamShared.getCiematReportType'),  -- report type id (put into the SQL unquoted); no file shows it
    ('MAM_CMB_LAYER', '6', 'CenMamShared.getCmbLayer'),  -- source of a measurement (SOURCE_VALUE, put into the SQL unquoted): the one after the five MAM_source_* codes; no file shows it
    ('MAM_COD_TIPO_CENTRAL', 'CENTRAL', 'CenMamShared.getCodTipoCentral'),  -- element type code of a plant (the same as MAN_tipo_elemento_central); no file shows the code
    ('MAM_CTE_VALUE_NULL_REPORT', '-', 'CenMamShared.getMAMCteValueNullReport'),  -- text a report writes for a missing value; no file shows it
    ('MAM_default_mask_date', 'yyyyMMdd', 'CenMamShared.getMAMDefaultMaskDate'),  -- date mask of a report's file name when its type has none; no file shows it
    ('MAM_default_name_file', 'informe', 'CenMamShared.getMAMDefaultNameFile'),  -- base name of a report file; no file shows it
    ('MAM_DiariaPAI_ALARM_param_NOX', '4', 'CenMamShared.getMAMDiariaPaiAlarmParamNOX'),  -- report parameter: NOx, as above
    ('MAM_DiariaPAI_ALARM_param_SO2', '3', 'CenMamShared.getMAMDiariaPaiAlarmParamSO2'),  -- report parameter: SO2, as above
    ('MAM_email_from', 'ocen@localhost', 'CenMamShared.getMamEmailFrom'),  -- sender of the environment mails: this machine
    ('MAM_ENEL_PASQUILL_ALL', 'ALL', 'CenMamShared.getPasquillMethodALL'),  -- Pasquill method code; no file shows it
    ('MAM_ENEL_PASQUILL_SI', 'SI', 'CenMamShared.getPasquillMethodSI'),  -- Pasquill method code, as above
    ('MAM_ENEL_PASQUILL_SS', 'SS', 'CenMamShared.getPasquillMethodSS'),  -- Pasquill method code, as above
    ('MAM_ENEL_PASQUILL_ST', 'ST', 'CenMamShared.getPasquillMethodST'),  -- Pasquill method code, as above
    ('MAM_ENEL_PASQUILL_SU', 'SU', 'CenMamShared.getPasquillMethodSU'),  -- Pasquill method code, as above
    ('MAM_ENEL_REPORT_REST_TYPE_ANGLE', '2', 'CenMamShared.getRestTypeAngleEnel'),  -- id of the technical characteristic of the angle; no file shows it
    ('MAM_ENEL_REPORT_REST_TYPE_COD_GRUPO', '3', 'CenMamShared.getRestTypeCodGrupoEnel'),  -- id of the technical characteristic of the group code; no file shows it
    ('MAM_ENEL_REPORT_REST_TYPE_NUM', '1', 'CenMamShared.getRestTypeNumEnel'),  -- id of the technical characteristic (tipo resto) read by the ENEL reports; no file shows it
    ('MAM_HIST_GRAPH_AUX', 'Auxiliar', 'CenMamShared.getGraphicAux'),  -- legend of the auxiliary line in the charts, as above
    ('MAM_ID_INFORME_MEDICIONES_CENTRAL', '1', 'CenMamShared.getMamIdInformeMedicionesCentral'),  -- report id; no file shows it
    ('MAM_ID_TIPO_RESTO_CMB_PILA', '1', 'CenMamShared.getIdTipoRestoCmbPila'),  -- id of the technical characteristic of a fuel pile; no file shows it
    ('MAM_ID_TIPO_RESTO_CMB_TANK', '2', 'CenMamShared.getIdTipoRestoCmbTank'),  -- id of the technical characteristic of a fuel tank; no file shows it
    ('MAM_Jasper_File_Path', '/tmp/ocen/mam/jasper', 'CenMamShared.getJasperFilePath'),  -- folder of the report classes, read only when MAM_Active_Jasper_Path is true: under this machine's java.io.tmpdir
    ('MAM_mea_validate_limits', '0', 'CenMamShared.getMeasureValidateLimits'),  -- compared with "1": the limits check stays off; no file shows it
    ('MAM_MEDIA_ORARIA_ENEL_report_type', '1', 'CenMamShared.getMediaOrariaReportType'),  -- report type id; no file shows it
    ('MAM_NO_VALID_VALUE_REPORT', '-', 'CenMamShared.getNullValueReports'),  -- text a report writes for a value that is not valid; no file shows it
    ('MAM_NO_VALUE_REPORT', '-', 'CenMamShared.getNoValueReports'),  -- text a report writes for a missing value; no file shows it
    ('MAM_null_value_prin_ast', '-', 'CenMamShared.getValueFaltaPrinAst'),  -- text the Asturias report writes for a missing value; no file shows it
    ('MAM_PAI_PARTICLE_DECIMALS_DATE', '01/01/2000 12:00:00', 'CenMamShared.getDateForParticleDecimalsPAI'),  -- date from which the PAI report writes particles with decimals, in the reader's format dd/MM/yyyy hh:mm:ss; no file shows it
    ('MAM_param_CO', 'CO', 'CenMamShared.getParamCO'),  -- parameter description a report looks its measure up by; no file shows it
    ('MAM_param_NOX', 'NOX', 'CenMamShared.getParamNOX'),  -- parameter description, as above
    ('MAM_param_O2_Measure', 'O2', 'CenMamShared.getParamO2Measure'),  -- parameter description, as above
    ('MAM_param_O2_Reference', 'O2_REF', 'CenMamShared.getParamO2Reference'),  -- parameter description, as above
    ('MAM_param_POLVERI', 'POLVERI', 'CenMamShared.getParamPOLVERI'),  -- parameter description, as above
    ('MAM_param_SO2', 'SO2', 'CenMamShared.getParamSO2'),  -- parameter description, as above
    ('MAM_param_TEM', 'TEM', 'CenMamShared.getParamTEM'),  -- parameter description, as above
    ('MAM_PARAM_TYPE_EMISION', '1', 'CenMamShared.getParamTypeEmision'),  -- parameter type id (put into an SQL IN list); no file shows it
    ('MAM_PARAM_TYPE_EMISION_BRUTO', '3', 'CenMamShared.getParamTypeEmisionGross'),  -- parameter type id, as above
    ('MAM_PARAM_TYPE_EMISION_INQUINANTE', '2', 'CenMamShared.getParamTypeEmisionInqui'),  -- parameter type id, as above
    ('MAM_PCI_MANDATORY', '0', 'CenMamShared.getMandatoryPCI'),  -- compared with "1": the PCI is not mandatory; no file shows it
    ('MAM_PCS_S/B_MANDATORY', '0', 'CenMamShared.getMandatoryPCSsb'),  -- compared with "1": not mandatory; no file shows it
    ('MAM_PCS_S/S_MANDATORY', '0', 'CenMamShared.getMandatoryPCSss'),  -- compared with "1": not mandatory; no file shows it
    ('MAM_periodicidadAnualBDM', '7', 'CenMamShared.getMAM_periodicidadAnualBDM'),  -- BDI period code: yearly, as MAM_periodicity_Anual
    ('MAM_periodicidadHorariaBDM', '3', 'CenMamShared.getMAM_periodicidadHorariaBDM'),  -- BDI period code compared with CENBDT_PERIODO.COD_PERIODO: hourly, as MAM_periodicity_Horaria
    ('MAM_periodicidadMensualBDM', '6', 'CenMamShared.getMAM_periodicidadMensualBDM'),  -- BDI period code: monthly, as MAM_periodicity_Mensual
    ('MAM_periodicity_semestral_meteo', '10', 'CenMamShared.getPeriodicity_Semestral_meteo'),  -- the same code as MAM_six_month_meteo_code
    ('MAM_REPORT_JUNTA_REPORT_OIL', '1', 'CenMamShared.getOrigenOil'),  -- report type id compared with the report's; no file shows it
    ('MAM_REPORT_JUNTA_REPORT_WASTE', '2', 'CenMamShared.getOrigenWaste'),  -- report type id, as above
    ('MAM_REPORT_SAGUN_MASK_NUMBER', '#,##0.00', 'CenMamShared.getMamReportSagunMaskNumber'),  -- number mask of the Sagunto report; no file shows it
    ('MAM_six_month_code', '9', 'CenMamShared.getSixMonthPeriod'),  -- periodicity code after the tried ones (hourly 3 ... yearly 7, two-hourly 8); no file shows it
    ('MAM_six_month_meteo_code', '10', 'CenMamShared.getSixMonthMeteoPeriod'),  -- periodicity code, as above
    ('MAM_SPICE2N_NULL_VALUE', '-', 'CenMamShared.getSpice2nNullValue'),  -- text the SPICE file writes for a missing value; no file shows it
    ('MAM_value_falta_xunta_report', '-', 'CenMamShared.getMAMValueFaltaXuntaReport'),  -- text the Xunta report writes for a missing value; no file shows it
    ('MAM_value_mea_corrected', '5', 'CenMamShared.getValue_Mea_corrected'),  -- the field a measurement update changes: the corrected value, after no-corrected 1, max 2, min 3, samples 4
    ('MAM_WAR_COD_TIPO_GRUPO', 'GRUPO', 'CenMamShared.getWarCodTipoGrupo'),  -- element type code of a generating unit (the same as MAN_cod_tipo_elemento_grupo); no file shows the code
    ('MAM_xunta_sleep_time', '5', 'CenMamShared.getXuntaSleepTime'),  -- minutes between the Xunta daemon's cycles, the example its reader's comment gives
    ('MAM_yearly_meteo_code', '11', 'CenMamShared.getYearMeteoPeriod'),  -- periodicity code, as above
    -- Validation-code properties (CenMamSharedCV): the id of each property, one per key, as CENMAM_PROPERTIES_VAL_CODES.ID_PROPERTY links codes to them (no file shows the ids).
    ('MAM_cv_accum_w', '1', 'CenMamSharedCV.getPropAccumW'),
    ('MAM_cv_accum_w_bad', '2', 'CenMamSharedCV.getPropAccumWBad'),
    ('MAM_cv_ala_24_PAI', '3', 'CenMamSharedCV.getPropAla24Pai'),
    ('MAM_cv_ala_30_giorni', '4', 'CenMamSharedCV.getPropAla30Giorni'),
    ('MAM_cv_ala_48_PAI', '5', 'CenMamSharedCV.getPropAla48Pai'),
    ('MAM_cv_ala_720_PAI', '6', 'CenMamSharedCV.getPropAla720PAI'),
    ('MAM_cv_ala_atmospheric_cont', '7', 'CenMamSharedCV.getPropAlaAtmosphericCont'),
    ('MAM_cv_ala_count', '8', 'CenMamSharedCV.getPropAlaCount'),
    ('MAM_cv_ala_fiscal_quality_bad', '9', 'CenMamSharedCV.getPropAlaFiscalQualityBad'),
    ('MAM_cv_ala_fiscal_quality_good', '10', 'CenMamSharedCV.getPropAlaFiscalQualityGood'),
    ('MAM_cv_ala_giornalera', '11', 'CenMamSharedCV.getPropAlaGiornalera'),
    ('MAM_cv_ala_health_8_hour', '12', 'CenMamSharedCV.getPropAlaHealth8Hour'),
    ('MAM_cv_ala_health_day', '13', 'CenMamSharedCV.getPropAlaHealthDay'),
    ('MAM_cv_ala_health_hour', '14', 'CenMamSharedCV.getPropAlaHealthHour'),
    ('MAM_cv_ala_health_year', '15', 'CenMamSharedCV.getPropAlaHealthYear'),
    ('MAM_cv_ala_limit_min_tec', '16', 'CenMamSharedCV.getPropAlaLimitMinTec'),
    ('MAM_cv_ala_month_PAI', '17', 'CenMamSharedCV.getPropAlaMonthPai'),
    ('MAM_cv_ala_permissible_sit_day', '18', 'CenMamSharedCV.getPropAlaPermSitDay'),
    ('MAM_cv_ala_permissible_sit_month', '19', 'CenMamSharedCV.getPropAlaPermSitMonth'),
    ('MAM_cv_ala_ProteccionVegetacion', '20', 'CenMamSharedCV.getPropAlaProteccionVegetacion'),
    ('MAM_cv_ala_quality_day', '21', 'CenMamSharedCV.getPropAlaQualityDay'),
    ('MAM_cv_ala_quality_day75', '22', 'CenMamSharedCV.getPropAlaQualityDay75'),
    ('MAM_cv_ala_recta_calibr_semanal', '23', 'CenMamSharedCV.getPropAlaRectaCalibracionSemanal'),
    ('MAM_cv_ala_threshold', '24', 'CenMamSharedCV.getPropAlaAlertThreshold'),
    ('MAM_cv_ala_year_PAI', '25', 'CenMamSharedCV.getPropAlaYearPai'),
    ('MAM_cv_average', '26', 'CenMamSharedCV.getPropAverage'),
    ('MAM_cv_consolidation', '27', 'CenMamSharedCV.getPropCvConsolidation'),
    ('MAM_cv_default_ok', '28', 'CenMamSharedCV.getPropCvDefaultOk'),
    ('MAM_CV_DETECTION_LIMIT', '29', 'CenMamSharedCV.getPropCvDetection'),
    ('MAM_cv_invalid_data', '30', 'CenMamSharedCV.getPropCvIsInvalidData'),
    ('MAM_cv_is_valid', '31', 'CenMamSharedCV.getPropCvIsValid'),
    ('MAM_cv_mediavdpai', '32', 'CenMamSharedCV.getPropCVAverageVdPai'),
    ('MAM_CV_NOPAI_GMV10', '33', 'CenMamSharedCV.getPropCvNoPAIGmv10'),
    ('MAM_cv_null_value', '34', 'CenMamSharedCV.getCvNullValue'),
    ('MAM_cv_out_range', '35', 'CenMamSharedCV.getPropCvOutRange'),
    ('MAM_cv_pai_functions', '36', 'CenMamSharedCV.getPropCvPaiFunctions'),
    ('MAM_cv_pai_functions_power', '37', 'CenMamSharedCV.getPropCvPaiFunctionsPower'),
    ('MAM_cv_pai_power', '38', 'CenMamSharedCV.getPropPAIPower'),
    ('MAM_cv_pai_rep_particles', '39', 'CenMamShared.getMAMcvpairepparticles'),
    ('MAM_cv_pai_rep_power', '40', 'CenMamSharedCV.getPropPaiRepPot'),
    ('MAM_CV_PASQUILL_METHODS', '41', 'CenMamSharedCV.getCvPasquillMethods'),
    ('MAM_cv_recalculate', '42', 'CenMamSharedCV.getPropCvRecalculate'),
    ('MAM_cv_report_enel_media_48ore', '43', 'CenMamSharedCV.getCVMedia48oreEnel'),
    ('MAM_cv_report_enel_media_oraria', '44', 'CenMamSharedCV.getCVMediaOrariaEnel'),
    ('MAM_cv_report_enel_rose_concent', '45', 'CenMamSharedCV.getCVRoseConcentEnel'),
    ('MAM_cv_report_enel_standard_con', '46', 'CenMamSharedCV.getCVStandardConEnel'),
    ('MAM_cv_report_enel_superamenti', '47', 'CenMamSharedCV.getCVSuperamentiEnel'),
    ('MAM_CV_REPORT_PRINC_AST', '48', 'CenMamSharedCV.getPropReportPrincAst'),
    ('MAM_cv_validate_all', '49', 'CenMamSharedCV.getPropCvValidateAll'),
    ('MAM_cv_validation', '50', 'CenMamSharedCV.getPropCvValidation'),
    ('MAM_CV_VALIDATION_GMV10', '51', 'CenMamSharedCV.getPropCvValidationGmv10'),
    ('MAM_ENEL_REPORT_CV_GIORNI', '52', 'CenMamSharedCV.getCVGiorniMetereologicoEnel'),
    ('MAM_FISCAL_CV_CHECK_REPORT', '53', 'CenMamSharedCV.getFiscalCvCheckReport'),
    ('MAM_FISCAL_CV_no_valid', '54', 'CenMamSharedCV.getFiscalCvNoValid'),
    ('MAM_FISCAL_CV_valid', '55', 'CenMamSharedCV.getFiscalCvValid'),
    ('MAM_prop_invalid_data', '56', 'CenMamSharedCV.getPropInvalidData'),
    ('MAM_property_cv_modified', '57', 'CenMamSharedCV.getMamPropertyCvModified'),
    ('MAM_REPORT_CV_720_ORE', '58', 'CenMamSharedCV.getCVReportMedia720Ore'),
    -- Keys whose reader has a default: the row holds that default.
    ('MAM_ACTIVE_CONSOLIDATE_PAI_BATCH', 'false', 'CenMamShared.getMamActiveConsolidatePaiBatch'),
    ('MAM_ACTIVE_RD815_ALARMS_RQ2018.01_DATE', CAST(NULL AS VARCHAR2(4000)), 'CenMamShared.getActiveRd815AlarmsDate'),
    ('MAM_ACTIVE_RD815_DATE', CAST(NULL AS VARCHAR2(4000)), 'CenMamShared.getActiveRd815Date'),
    ('MAM_ACTIVE_XUNTA_UTC_IN', 'false', 'CenMamShared.getMamActiveXuntaUTCIn'),
    ('MAM_ACTIVE_XUNTA_UTC_OUT', 'false', 'CenMamShared.getMamActiveXuntaUTCOut'),
    ('MAM_DELAY_interfase_measures_active', 'false', 'CenMamShared.getMamDelayInterfaseMeasuresActive'),
    ('MAM_DELAY_interfase_num_measures', '1', 'CenMamShared.getDelayInterfaseNumMeasures'),
    ('MAM_DELAY_interfase_periods_RQ', '1', 'CenMamShared.getDelayInterfasePeriodsRQ'),
    ('MAM_DELAY_NUM_MEASURES_DELAY_TO_PROCESS', '1', 'CenMamShared.getDelayNumMeasuresDelayToProcess'),
    ('MAM_INSERT_INTERFACE_UPDATE_MEASURES', 'true', 'CenMamShared.getInsertInterfaceUpdateMeasures'),
    ('MAM_last_date_delay_active', 'false', 'CenMamShared.getMamLastDateDelayActive'),
    ('MAM_last_date_delay_days_num', '100', 'CenMamShared.getMamLastDateDelayDaysNum'),
    ('MAM_last_date_delay_no_value', 'false', 'CenMamShared.getMamLastDateDelayNoValue'),
    ('MAM_PAI_ALARM_param_co_value1', '0', 'CenMamShared.getPaiAlarmCoValue1'),
    ('MAM_PAI_ALARM_param_co_value2', '0', 'CenMamShared.getPaiAlarmCoValue2'),
    ('MAM_PAI_ALARM_param_co_value3', '0', 'CenMamShared.getPaiAlarmCoValue3'),
    ('MAM_PAI_ALARM_param_nox_value1', '0', 'CenMamShared.getPaiAlarmNoxValue1'),
    ('MAM_PAI_ALARM_param_nox_value2', '0', 'CenMamShared.getPaiAlarmNoxValue2'),
    ('MAM_PAI_ALARM_param_nox_value3', '0', 'CenMamShared.getPaiAlarmNoxValue3'),
    ('MAM_PAI_ALARM_param_pst_value1', '0', 'CenMamShared.getPaiAlarmPstValue1'),
    ('MAM_PAI_ALARM_param_pst_value2', '0', 'CenMamShared.getPaiAlarmPstValue2'),
    ('MAM_PAI_ALARM_param_pst_value3', '0', 'CenMamShared.getPaiAlarmPstValue3'),
    ('MAM_PAI_ALARM_param_so2_value1', '0', 'CenMamShared.getPaiAlarmSo2Value1'),
    ('MAM_PAI_ALARM_param_so2_value2', '0', 'CenMamShared.getPaiAlarmSo2Value2'),
    ('MAM_PAI_ALARM_param_so2_value3', '0', 'CenMamShared.getPaiAlarmSo2Value3'),
    ('MAM_PAI_CONSOLIDATE_DAY_BATCH', '20', 'CenMamShared.getMamPaiConsolidateDayBatch'),
    ('MAM_PAI_MONTH_BATCH', '1', 'CenMamShared.getMamPaiMonthBatch'),
    ('MAM_PAI_param_ContadorPAI', '0', 'CenMamShared.getPaiReportContPai'),
    ('MAM_PAI_param_Densidad_Gas', '0', 'CenMamShared.getPaiReportDensidadG'),
    ('MAM_PAI_param_Densidad_Liquido', '0', 'CenMamShared.getPaiReportDensidadL'),
    ('MAM_PAI_param_Oxigeno_Medido', '0', 'CenMamShared.getPaiReportOxigenoMedido'),
    ('MAM_PAI_param_SULFUR_RETEN_SYS', '0', 'CenMamShared.getPaiReportIndiceDesulf'),
    ('MAM_PAI_param_Volatiles', '0', 'CenMamShared.getPaiReportVolatil'),
    ('MAM_PI_exception_days_date_end', '0', 'CenMamShared.getMamPiExceptionDaysDateEnd'),
    -- Work managers: the one the web app binds (wm/default).
    ('MAM_WORKMANAGER_BATCH_ALARMAS', 'wm/default', 'CenMamShared.getWorkManagerBatchAlarmas'),
    ('MAM_WORKMANAGER_BATCH_FICHERO_ADQ_FTP', 'wm/default', 'CenMamShared.getWorkManagerBatchFicheroAdqFTP'),
    ('MAM_WORKMANAGER_BATCH_MEDICIONES_ADQUISICION', 'wm/default', 'CenMamShared.getWorkManagerBatchMedicionesAdquisicion'),
    ('MAM_WORKMANAGER_BATCH_MEDICIONES_CALCULO', 'wm/default', 'CenMamShared.getWorkManagerBatchMedicionesCalculo'),
    ('MAM_WORKMANAGER_FICHERO_ENV_FTP', 'wm/default', 'CenMamShared.getWorkManagerFicheroEnvFTP'),
    ('MAM_WORKMANAGER_MEDICIONES_ADQUISICION', 'wm/default', 'CenMamShared.getWorkManagerMedicionesAdquisicion'),
    ('MAM_WORKMANAGER_MEDICIONES_CALCULO', 'wm/default', 'CenMamShared.getWorkManagerMedicionesCalculo'),
    ('MAM_WORKMANAGER_RECALC_ON_LINE', 'wm/default', 'CenMamShared.getMamWorkManagerRecalcOnLine'),
    -- Values that let the jobs run in the trial, checked against their readers.
    ('MAM_activar_multihuso_horario', '0', 'CenMamShared.getMamActivarMtz'),
    ('MAM_ACTIVE_CALC_DAEMON_ALARMS', 'true', 'CenMamShared.getActiveCalcDaemonAlarms'),
    ('MAM_ACTIVE_CALC_DAEMON_ALARMS_DELAY', 'false', 'CenMamShared.getActiveCalcDaemonAlarmsDelay'),
    ('MAM_ACTIVE_DUAL_DAEMON', 'false', 'CenMamShared.getActiveDualDaemon'),
    ('MAM_ACTIVE_HIST_DATA', 'false', 'CenMamShared.getActiveHistData'),
    ('MAM_alarm_measure_type_mea', 'MEA', 'CenMamShared.getAlaMeaTypeMea'),
    ('MAM_class_bdi_measure', '1', 'CenMamShared.getMamClassBdiMeasure'),
    ('MAM_class_mam_measure', '2', 'CenMamShared.getMamClassMamMeasure'),
    ('MAM_cv_temp', 'VAL', 'CenMamShared.getTemporaryCV'),  -- the id of validation code VAL (set after the codes, below)
    ('MAM_cv_validate', 'VAL', 'CenMamShared.getCvValidate'),  -- the id of validation code VAL (set after the codes, below)
    ('MAM_daily_code', '4', 'CenMamShared.getDayPeriod'),
    ('MAM_HIST_GRAPH_ALARM', 'Alarma', 'CenMamShared.getGraphicAlarm'),
    ('MAM_HIST_GRAPH_MAX', 'Maximo', 'CenMamShared.getGraphicMax'),
    ('MAM_HIST_GRAPH_RANG0', 'Rango 0', 'CenMamShared.getGraphicRang0'),
    ('MAM_HIST_GRAPH_RANG1', 'Rango 1', 'CenMamShared.getGraphicRang1'),
    ('MAM_hourly_code', '3', 'CenMamShared.getHoursPeriod'),
    ('MAM_ID_ACQ1', '1', 'CenMamShared.getIdACQ1'),
    ('MAM_ID_REPORT_PAI', '71', 'CenMamShared.getIdReportPAI'),
    ('MAM_minute_code', '2', 'CenMamShared.getMinutePeriod'),
    ('MAM_MONITOR_ACTIVE', 'false', 'CenMamShared.getMonitorActive'),
    ('MAM_monthly_code', '6', 'CenMamShared.getMonthPeriod'),
    ('MAM_no_periodicity', '0', 'CenMamShared.getNoPeriodicity'),
    ('MAM_num_days_recalc_delay', '1', 'CenMamShared.getNumDaysRecalc'),
    ('MAM_PAI_param_CO', '14', 'CenMamShared.getPAIReportCO'),
    ('MAM_PAI_param_Energy', '13', 'CenMamShared.getPAIReportEnergy'),
    ('MAM_PAI_param_ETotCO', '16', 'CenMamShared.getPAIReportECO'),
    ('MAM_PAI_param_ETotNOx', '11', 'CenMamShared.getPAIReportENOX'),
    ('MAM_PAI_param_ETotPart', '12', 'CenMamShared.getPAIReportEPART'),
    ('MAM_PAI_param_ETotSO2', '10', 'CenMamShared.getPAIReportESO2'),
    ('MAM_PAI_param_NOX', '4', 'CenMamShared.getPAIReportNOX'),
    ('MAM_PAI_param_PAI', '6', 'CenMamShared.getPAIReportPAI'),
    ('MAM_PAI_param_particle', '5', 'CenMamShared.getPAIReportParticle'),
    ('MAM_PAI_param_PICO', '15', 'CenMamShared.getPAIReportPICO'),
    ('MAM_PAI_param_PINOx', '8', 'CenMamShared.getPAIReportPINOX'),
    ('MAM_PAI_param_PIPart', '9', 'CenMamShared.getPAIReportPIPART'),
    ('MAM_PAI_param_PISO2', '7', 'CenMamShared.getPAIReportPISO2'),
    ('MAM_PAI_param_power', '1', 'CenMamShared.getPAIReportPower'),
    ('MAM_PAI_param_SO2', '3', 'CenMamShared.getPAIReportSO2'),
    ('MAM_PAI_param_tec_min', '2', 'CenMamShared.getPAIReportMinTec'),
    ('MAM_PAI_param_VOLUME', '17', 'CenMamShared.getPAIReportVolume'),
    ('MAM_PAI_total_row_pai', '32', 'CenMamShared.getPAIReportTotalRow'),
    ('MAM_periodicity_Anual', '7', 'CenMamShared.getPeriodicityAnual'),
    ('MAM_periodicity_Diaria', '4', 'CenMamShared.getPeriodicityDiaria'),
    ('MAM_periodicity_Horaria', '3', 'CenMamShared.getPeriodicityHoraria'),
    ('MAM_periodicity_Mensual', '6', 'CenMamShared.getPeriodicityMensual'),
    ('MAM_periodicity_Minutal', '2', 'CenMamShared.getPeriodicityMinutal'),
    ('MAM_periodicity_Segundal', '1', 'CenMamShared.getPeriodicitySegundal'),
    ('MAM_periodicity_Semanal', '5', 'CenMamShared.getPeriodicitySemanal'),
    ('MAM_sleep_time', '10', 'CenMamShared.getSleepTime'),
    ('MAM_SLEEP_TIME_ALARM', '10', 'CenMamShared.getSleepTimeAlarm'),
    ('MAM_source_bdm', '5', 'CenMamShared.getSourceBdm'),
    ('MAM_source_constant', '3', 'CenMamShared.getSourceConstant'),
    ('MAM_source_correction_factor', '2', 'CenMamShared.getSourceFC'),
    ('MAM_source_formula', '1', 'CenMamShared.getSourceFormula'),
    ('MAM_source_fuel', '4', 'CenMamShared.getSourceFuel'),
    ('MAM_two_hourly_code', '8', 'CenMamShared.getTwoHoursPeriod'),
    ('MAM_type_consumption_measure', '1', 'CenMamShared.getMamTypeConsumptionMeasure'),
    ('MAM_type_quality_measure', '2', 'CenMamShared.getMamTypeQualityMeasure'),
    ('MAM_value_mea_max', '2', 'CenMamShared.getValue_Mea_max'),
    ('MAM_value_mea_min', '3', 'CenMamShared.getValue_Mea_min'),
    ('MAM_value_mea_no_corrected', '1', 'CenMamShared.getValue_Mea_No_corrected'),
    ('MAM_value_mea_samples', '4', 'CenMamShared.getValue_Mea_samples'),
    ('MAM_was_type_code_CRETIBM', 'CRETIB', 'CenMamShared.getMamWasTypeCodeCRETIBM'),
    ('MAM_yearly_code', '7', 'CenMamShared.getYearPeriod'),
    -- No file shows these values: the plainest that lets the code run (a switch off, 60 between cycles in the reader's unit (seconds or minutes), 1 for a number, the key's own name, without its prefix, for a code).
    ('MAM__code_tab_fuel', '_code_tab_fuel', 'CenMamShared.getFuelIdTab'),
    ('MAM_ACTIVATE_SEND_RECAL', 'false', 'CenMamShared.getActiveSendRecal'),
    ('MAM_ACTIVATE_TRACE_SEND_CMB', 'false', 'CenMamShared.getActiveTraceSendCmb'),
    ('MAM_Active_Jasper_Path', 'false', 'CenMamShared.getActiveJasperPath'),
    ('MAM_ACTIVE_XEAC_PROXY_FTP', 'false', 'CenMamShared.getActiveXeacProxyFTP'),
    ('MAM_ACTIVE_XEAC_PROXY_SFTP', 'false', 'CenMamShared.getActiveXeacProxySFTP'),
    ('MAM_ACTIVE_XEAC_SFTP', 'false', 'CenMamShared.getActiveXeacSFTP'),
    ('MAM_ACTIVE_XUNTA_PROXY_FTP', 'false', 'CenMamShared.getActiveXuntaProxyPTP'),
    ('MAM_alarm_daemon_type', '1', 'CenMamShared.getMamDaemonType'),
    ('MAM_alarm_daemon_type_delay', '2', 'CenMamShared.getMamDaemonTypeDelay'),  -- P: another type than MAM_alarm_daemon_type's
    ('MAM_bdm_period', '1', 'CenMamShared.getMaxBdmPeriod'),
    ('MAM_CARAC_CMB', 'CARAC_CMB', 'CenMamShared.getFeatureCaracCmb'),
    ('MAM_CARAC_FUEL_MAM', 'CARAC_FUEL_MAM', 'CenMamShared.getFeatureCaracFuelMam'),
    ('MAM_CARAC_LAB', 'CARAC_LAB', 'CenMamShared.getFeatureCaracLab'),
    ('MAM_character_reserved_TAG', 'character_reserved_TAG', 'CenMamShared.getCharacterReservedTAG'),
    ('MAM_COD_ELEM_ENT', 'COD_ELEM_ENT', 'CenMamShared.getMamElemEntity'),
    ('MAM_COD_INTERFASE_BATCH_MEDIDAS', 'COD_INTERFASE_BATCH_MEDIDAS', 'CenMamShared.getMamCodInterfaseBatchMedidas'),
    ('MAM_cv_falta_prin_ast', 'cv_falta_prin_ast', 'CenMamShared.getCVFaltaPrinAst'),
    ('MAM_cv_no_valid_prin_ast', 'cv_no_valid_prin_ast', 'CenMamShared.getCVNoValidPrinAst'),
    ('MAM_cv_not_valid', 'cv_not_valid', 'CenMamShared.getCvNotValid'),
    ('MAM_cv_not_valid_desc', 'cv_not_valid_desc', 'CenMamShared.getMAMCvNotValidDesc'),
    ('MAM_CV_REPORT_PRINC_AST_CHOOSE', 'CV_REPORT_PRINC_AST_CHOOSE', 'CenMamShared.getReportPrincAstChoose'),
    ('MAM_CV_REPORT_PRINC_AST_REPLACE', '1', 'CenMamShared.getReportPrincAstReplace'),
    ('MAM_cycle_24Hours', '1', 'CenMamShared.getCycleAlarm24Hours'),
    ('MAM_cycle_48', '1', 'CenMamShared.getCycleAlarm48'),
    ('MAM_cycle_720', '1', 'CenMamShared.getCycleAlarm720'),
    ('MAM_DAEMON_REPORT_ACTIVE_LOG_LEVEL', 'false', 'CenMamShared.getDaemonReportActiveLogLevel'),
    ('MAM_DAEMON_REPORT_LOG_LEVEL', '1', 'CenMamShared.getDaemonReportLogLevel'),
    ('MAM_default_value_id_code', '1', 'CenMamShared.getMAMdefaultValueIdCode'),
    ('MAM_deleteFileTxtSpice', 'false', 'CenMamShared.getDeleteFileTxtSpice'),
    ('MAM_deleteFileZipSpice', 'false', 'CenMamShared.getDeleteFileZipSpice'),
    ('MAM_DOC_TIPO_PHOTO', 'DOC_TIPO_PHOTO', 'CenMamShared.getMamTypeDocPhoto'),
    ('MAM_ENEL_DIRECTION_CALMA', '1', 'CenMamShared.getDirectionCalma'),
    ('MAM_ENEL_DIRECTION_VARIABLE', '1', 'CenMamShared.getDirectionVariable'),
    ('MAM_ENEL_UMBRAL_CALMA', '1', 'CenMamShared.getUmbralCalma'),
    ('MAM_FISCAL_CO2_DIR', '1', 'CenMamShared.getFiscalCo2Dir'),
    ('MAM_FISCAL_CO2_OBJ', '1', 'CenMamShared.getFiscalCo2Obj'),
    ('MAM_FISCAL_NOX_DIR', '1', 'CenMamShared.getFiscalNoxDir'),
    ('MAM_FISCAL_NOX_OBJ', '1', 'CenMamShared.getFiscalNoxObj'),
    ('MAM_FISCAL_SO2_DIR', '1', 'CenMamShared.getFiscalSo2Dir'),
    ('MAM_FISCAL_SO2_OBJ', '1', 'CenMamShared.getFiscalSo2Obj'),
    ('MAM_FUEL_CODES', 'FUEL_CODES', 'CenMamShared.getFuelCodes'),
    ('MAM_FUEL_MONTHS_BEFORE', '1', 'CenMamShared.getFuelMonthsBefore'),
    ('MAM_GROUP_ITEM_NUMBER_OPENLINK', '1', 'CenMamShared.getGroupItemNumberOpenLink'),
    ('MAM_HIST_INST_NUMBER', '1', 'CenMamShared.getInstHistNumber'),
    ('MAM_ID_ACQ6', '1', 'CenMamShared.getIdACQ6'),
    ('MAM_id_arbol_virtual', '1', 'CenMamShared.getMamNodeTree'),
    ('MAM_ID_CARD_ASHES', '1', 'CenMamShared.getIdPropertyAshes'),
    ('MAM_ID_CARD_CARBON', '1', 'CenMamShared.getIdPropertyCarbon'),
    ('MAM_ID_CARD_HUMIDITY', '1', 'CenMamShared.getIdPropertyHumidity'),
    ('MAM_ID_CARD_HYDROGEN', '1', 'CenMamShared.getIdPropertyHydrogen'),
    ('MAM_ID_CARD_NYTROGEN', '1', 'CenMamShared.getIdPropertyNytrogen'),
    ('MAM_ID_CARD_PCI', '1', 'CenMamShared.getIdPropertyPCI'),
    ('MAM_ID_CARD_PCS_SB', '1', 'CenMamShared.getIdPropertyPCSsb'),
    ('MAM_ID_CARD_PCS_SS', '1', 'CenMamShared.getIdPropertyPCSss'),
    ('MAM_ID_CARD_QUANTITY', '1', 'CenMamShared.getIdPropertyQuantity'),
    ('MAM_ID_CARD_SULFUR', '1', 'CenMamShared.getIdPropertySulfur'),
    ('MAM_id_tipo_resto_carac_tecnica', '1', 'CenMamShared.getMAMidTipoRestoCaracTecnica'),
    ('MAM_id_waste_tree', 'id_waste_tree', 'CenMamShared.getIdWasteTree'),
    ('MAM_IG_measures_recalc_type', 'IG_measures_recalc_type', 'CenMamShared.getMamIgMeasuresRecalcType'),
    ('MAM_inst_valid_for', '1', 'CenMamShared.getNumValidInstFor'),
    ('MAM_max_days_allow_cte_value', '1', 'CenMamShared.getMaxDaysAllowCteValue'),
    ('MAM_MEASUREMENT_VALUE', 'MEASUREMENT_VALUE', 'CenMamShared.getCteMeasurementValue'),
    ('MAM_measures_superv', 'measures_superv', 'CenMamShared.getMamMeasureSuperVision'),
    ('MAM_NUM_MAX_ALARMS_CALC', '1', 'CenMamShared.getNumMaxAlarmsCalc'),
    ('MAM_NUM_MAX_ALARMS_CALC_DELAY', '1', 'CenMamShared.getNumMaxAlarmsCalcDelay'),
    ('MAM_num_months_recalc_delay', '1', 'CenMamShared.getNumMonthsRecalc'),
    ('MAM_num_old_values_calc', '1', 'CenMamShared.getNumOldValuesCalc'),
    ('MAM_NUM_PER_DELAY_VALUE', '1', 'CenMamShared.getNumPerDelayValue'),
    ('MAM_num_per_Instant', '1', 'CenMamShared.getNumPerInst'),
    ('MAM_number_aux_for_null', '1', 'CenMamShared.getNumberAuxForNull'),
    ('MAM_NUMBER_MONTHS_UPDATE_MEASURES', '1', 'CenMamShared.getMamNumberMonthsUpdateMeasures'),
    ('MAM_NVAL_PERIOD', '1', 'CenMamShared.getNValPeriod'),
    ('MAM_PAI_ALARM_report_type', '1', 'CenMamShared.getMAMPaiAlarmReportType'),
    ('MAM_PAI_REPORT_COD_DOCUM_LOGO', 'PAI_REPORT_COD_DOCUM_LOGO', 'CenMamShared.getLogoReportPAI'),
    ('MAM_PAI_REPORT_ID_DOCUM_XSL', 'PAI_REPORT_ID_DOCUM_XSL', 'CenMamShared.getIdDocumXslPAI'),
    ('MAM_PAI_REPORT_ID_DOCUM_XSL_2', 'PAI_REPORT_ID_DOCUM_XSL_2', 'CenMamShared.getIdDocumXslPAI2'),
    ('MAM_PAI_REPORT_ID_DOCUM_XSL_CICLOS', 'PAI_REPORT_ID_DOCUM_XSL_CICLOS', 'CenMamShared.getIdDocumXslPAICiclos'),
    ('MAM_PAI_REPORT_ID_DOCUM_XSL_CICLOS_2', 'PAI_REPORT_ID_DOCUM_XSL_CICLOS_2', 'CenMamShared.getIdDocumXslPAICiclos2'),
    ('MAM_PAI_REPORT_ID_DOCUM_XSL_CICLOS_COPY', 'PAI_REPORT_ID_DOCUM_XSL_CICLOS_COPY', 'CenMamShared.getIdDocumXslPAICiclosCopy'),
    ('MAM_PAI_REPORT_ID_DOCUM_XSL_CICLOS_COPY2', 'PAI_REPORT_ID_DOCUM_XSL_CICLOS_COPY2', 'CenMamShared.getIdDocumXslPAICiclosCopy2'),
    ('MAM_PAI_REPORT_ID_DOCUM_XSL_COPY', 'PAI_REPORT_ID_DOCUM_XSL_COPY', 'CenMamShared.getIdDocumXslPAICopy'),
    ('MAM_PAI_REPORT_ID_DOCUM_XSL_COPY2', 'PAI_REPORT_ID_DOCUM_XSL_COPY2', 'CenMamShared.getIdDocumXslPAICopy2'),
    ('MAM_periods_delay_RQ', '1', 'CenMamShared.getMaxPeriodsDelayRQ'),
    ('MAM_PILA_ELEMENT_TYPE_BDI', 'PILA_ELEMENT_TYPE_BDI', 'CenMamShared.getPilaElementTypeBdi'),
    ('MAM_Prev_carga_hour', '1', 'CenMamShared.getPrevCargarHour'),
    ('MAM_previous_days', '1', 'CenMamShared.getMAMPreviousDays'),
    ('MAM_property_cv_report_cma_not_valid', 'property_cv_report_cma_not_valid', 'CenMamShared.getProperty_cv_report_cma_not_valid'),
    ('MAM_property_cv_report_cma_null', 'property_cv_report_cma_null', 'CenMamShared.getProperty_cv_report_cma_null'),
    ('MAM_property_cv_report_cma_valid', 'property_cv_report_cma_valid', 'CenMamShared.getProperty_cv_report_cma_valid'),
    ('MAM_range_0', '1', 'CenMamShared.getAlarmRange0'),
    ('MAM_range_1', '1', 'CenMamShared.getAlarmRange1'),
    ('MAM_range_2', '1', 'CenMamShared.getAlarmRange2'),
    ('MAM_range_3', '1', 'CenMamShared.getAlarmRange3'),
    ('MAM_range_4', '1', 'CenMamShared.getAlarmRange4'),
    ('MAM_range_5', '1', 'CenMamShared.getAlarmRange5'),
    ('MAM_range_out', '1', 'CenMamShared.getAlarmRangeOut'),
    ('MAM_REP_CGE_FILE_NAME', 'REP_CGE_FILE_NAME', 'CenMamShared.getRepCgeFileName'),
    ('MAM_REPORT_JUNTA_ANDALUCIA', '1', 'CenMamShared.getReportJuntaAndalucia'),
    ('MAM_REPORT_NUM_MONTHS', '1', 'CenMamShared.getReportNumMonths'),
    ('MAM_REPORT_PRINC_AST', '1', 'CenMamShared.getReportPrincAst'),
    ('MAM_REPORT_SAGUN_FOCO_1', '1', 'CenMamShared.getMamReportSagunFoco1'),
    ('MAM_REPORT_SAGUN_FOCO_2', '1', 'CenMamShared.getMamReportSagunFoco2'),
    ('MAM_REPORT_SAGUN_FOCO_3', '1', 'CenMamShared.getMamReportSagunFoco3'),
    ('MAM_section_size_recalc_delay', '1', 'CenMamShared.getSectionSizeRecalcDelay'),
    ('MAM_SEND_MAIL_REPORT_BATCH', 'false', 'CenMamShared.getActiveSendMailReportBatch'),
    ('MAM_SLEEP_BDM_THREADS', '60', 'CenMamShared.getSleepBdmThreads'),
    ('MAM_sleep_time_ala_instant', '60', 'CenMamShared.getSleepTimeAlaInstant'),
    ('MAM_SLEEP_TIME_ALARM_CALC', '60', 'CenMamShared.getSleepTimeAlarmCalc'),
    ('MAM_sleep_time_BDM', '60', 'CenMamShared.getSleepTimeBdm'),
    ('MAM_sleep_time_calc', '60', 'CenMamShared.getSleepTimeCalc'),
    ('MAM_sleep_time_delay', '60', 'CenMamShared.getSleepTimeDelay'),
    ('MAM_sleep_time_instant', '60', 'CenMamShared.getSleepTimeInstant'),
    ('MAM_sleep_time_instant_BDM', '60', 'CenMamShared.getSleepTimeInstantBdm'),
    ('MAM_SLEEP_TIME_REPORT', '60', 'CenMamShared.getSleepTimeReport'),
    ('MAM_TANK_ELEMENT_TYPE_BDI', 'TANK_ELEMENT_TYPE_BDI', 'CenMamShared.getTankElementTypeBdi'),
    ('MAM_text_file_data_temp', 'text_file_data_temp', 'CenMamShared.getTextFileDataTemp'),
    ('MAM_text_file_data_validate', 'text_file_data_validate', 'CenMamShared.getTextFileDataValidate'),
    ('MAM_to_OPE_Action_writeRegBook', 'to_OPE_Action_writeRegBook', 'CenMamShared.getMamToOpeActionWriteRegBook'),
    ('MAM_TYPE_CALC_PERCENTAGE', 'TYPE_CALC_PERCENTAGE', 'CenMamShared.getCteTypeCalcPercentage'),
    ('MAM_TYPE_CALC_VALUE_ABS', 'TYPE_CALC_VALUE_ABS', 'CenMamShared.getCteTypeCalcValueAbs'),
    ('MAM_type_formula_mam_co2', 'type_formula_mam_co2', 'CenMamShared.getTypeFormulaMamGroup'),
    ('MAM_TYPE_GROUP_CMB', '1', 'CenMamShared.getTypeGroupCMB'),
    ('MAM_TYPE_GROUP_TOTAL_PAI', 'TYPE_GROUP_TOTAL_PAI', 'CenMamShared.getTypeGroupTotalPAI'),
    ('MAM_type_source_cte', 'type_source_cte', 'CenMamShared.getTypeGroupSourceConst'),
    ('MAM_TYPE_SOURCE_ENUMERATION', 'TYPE_SOURCE_ENUMERATION', 'CenMamShared.getTypeSourceEnum'),
    ('MAM_type_source_fom', '1', 'CenMamShared.getTypeGroupSourceFor'),
    ('MAM_type_source_mea', 'type_source_mea', 'CenMamShared.getTypeGroupSourceMea'),
    ('MAM_TYPE_SOURCE_VIEW', 'TYPE_SOURCE_VIEW', 'CenMamShared.getTypeSourceView'),
    ('MAM_warnings_type_email', 'warnings_type_email', 'CenMamShared.getMamWarningTypeEmail'),
    ('MAM_warnings_type_regbook', 'warnings_type_regbook', 'CenMamShared.getMamWarningTypeRegBook'),
    ('MAM_warnings_type_sound', 'warnings_type_sound', 'CenMamShared.getMamWarningTypeSound'),
    ('MAM_was_type_code_LER', 'was_type_code_LER', 'CenMamShared.getMamWasTypeCodeLer'),
    ('MAM_was_type_code_NAC', 'was_type_code_NAC', 'CenMamShared.getMamWasTypeCodeNac'),
    ('MAM_was_type_code_ONU', 'was_type_code_ONU', 'CenMamShared.getMamWasTypeCodeOnu'),
    ('MAM_WASTE_entry_number_year_size', '1', 'CenMamShared.getWasteEntryNumberYearSize'),
    ('MAM_WASTE_STATE_GEST', 'WASTE_STATE_GEST', 'CenMamShared.getMamWasteStateGest'),
    ('MAM_xeac_historic_days', '1', 'CenMamShared.getXeacHistoricDays'),
    ('MAM_Xunta_method_null', 'Xunta_method_null', 'CenMamShared.getMAMXuntaMethodNull'),
    ('MAM_Xunta_report_type', '1', 'CenMamShared.getMAMXuntaReportType'),
    ('MAM_XUNTA_SUBTRACT', '1', 'CenMamShared.getXuntaSubtract')
  ) V(K, VAL, DES)
  WHERE V.K NOT IN (SELECT GLOBAL_CTE FROM CENBDT_GLOBAL_CTE WHERE MODULOS = 'MAM' AND GLOBAL_CTE IS NOT NULL);

-- Alarm types: each MAM_alarm_* constant (and the two calibration-line ones) holds the ID_ALARM_TYPE of a
-- CENMAM_ALARMS_TYPES row that the readers compare with CENMAM_ALARMS.ID_ALARM_TYPE. The rows are numbered
-- by the table's sequence and named after the key; the constant takes the id of the row named so.
-- No file shows NUM_PERIODS or INSTANT_FLAG: left empty and 0.
INSERT INTO CENMAM_ALARMS_TYPES (ID_ALARM_TYPE, DESCRIPTION, INSTANT_FLAG, UPDATE_PROGRAM, UPDATE_USER, OPTIMIST_LOCK)
  SELECT CENMAM_SEQ_ALARMS_TYPES.NEXTVAL, V.K, 0, 'seed_mam.sql', 'tibco', 1 FROM (VALUES
    ('MAM_alarm_24PAI'),
    ('MAM_alarm_30Giorni'),
    ('MAM_alarm_48PAI'),
    ('MAM_alarm_720MediaPAI'),
    ('MAM_alarm_Anual48PAI'),
    ('MAM_alarm_AnualHorariaPAI'),
    ('MAM_alarm_AtmosferaContaminada'),
    ('MAM_alarm_CalidadDatosAno'),
    ('MAM_alarm_CalidadDatosDia'),
    ('MAM_alarm_CalidadDatosDia75'),
    ('MAM_alarm_CalidadDatosFiscalidad'),
    ('MAM_alarm_Contador'),
    ('MAM_alarm_EstLineal'),
    ('MAM_alarm_Giornalera'),
    ('MAM_alarm_MensualPAI'),
    ('MAM_alarm_ProteccionVegetacion'),
    ('MAM_alarm_ProtSaludHumAnual'),
    ('MAM_alarm_ProtSaludHumDiario'),
    ('MAM_alarm_ProtSaludHumHorario'),
    ('MAM_alarm_ProtSaludHumOctohorario'),
    ('MAM_alarm_ProtSaludHumTrianual'),
    ('MAM_alarm_SitAdmDiaria'),
    ('MAM_alarm_SitAdmMensual'),
    ('MAM_alarm_UmbralAlerta'),
    ('MAM_CiclosSem_Alarm_RectaCalibracion'),
    ('MAM_Semanal_Alarm_RectaCalibracion')
  ) V(K)
  WHERE V.K NOT IN (SELECT GLOBAL_CTE FROM CENBDT_GLOBAL_CTE WHERE MODULOS = 'MAM' AND GLOBAL_CTE IS NOT NULL)
    AND V.K NOT IN (SELECT DESCRIPTION FROM CENMAM_ALARMS_TYPES WHERE UPDATE_PROGRAM = 'seed_mam.sql' AND DESCRIPTION IS NOT NULL);

INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, T.DESCRIPTION, TO_CHAR(T.ID_ALARM_TYPE), 'Alarm type (CENMAM_ALARMS_TYPES)', 'MAM', 0, CURRENT_TIMESTAMP, 'tibco', 1
  FROM CENMAM_ALARMS_TYPES T WHERE T.UPDATE_PROGRAM = 'seed_mam.sql'
    AND T.DESCRIPTION NOT IN (SELECT GLOBAL_CTE FROM CENBDT_GLOBAL_CTE WHERE MODULOS = 'MAM' AND GLOBAL_CTE IS NOT NULL);

-- The reference code (CENBDT_REF_COD_PARAM) of the plant element type CENTRAL, which the code reads by the COD_CLAVE
-- that the constants below hold. Keyed after the highest COD_CLAVE, written only where no row has that code.
INSERT INTO CENBDT_REF_COD_PARAM (COD_CLAVE, CODIGO, DESCRIPCION, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT COALESCE(MAX(COD_CLAVE), 0) + 1, 'CENTRAL', 'Tipo de elemento de una central', CURRENT_TIMESTAMP, 'tibco', 1 FROM CENBDT_REF_COD_PARAM
  HAVING COUNT(CASE WHEN CODIGO = 'CENTRAL' THEN 1 END) = 0;

INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, V.K, TO_CHAR(R.COD_CLAVE), V.DES, 'MAM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES
    ('MAM_CENTRAL_cod_clave', 'CenMamShared.getMamCentral')
  ) V(K, DES), (SELECT MIN(COD_CLAVE) COD_CLAVE FROM CENBDT_REF_COD_PARAM WHERE CODIGO = 'CENTRAL') R
  WHERE R.COD_CLAVE IS NOT NULL
    AND V.K NOT IN (SELECT GLOBAL_CTE FROM CENBDT_GLOBAL_CTE WHERE MODULOS = 'MAM' AND GLOBAL_CTE IS NOT NULL);

-- Log-monitor processes (CENBDT_LOG_CONFIG): the codes under which the batch programs of the environment module register
-- their runs (CenBdiLogMonitor.initExecution), as seed_bdi.sql ships 001_bdi's; each active and allowed to run, with no log
-- file of its own. DESCRIPTION names the class that registers.
INSERT INTO CENBDT_LOG_CONFIG (ID_LOG_CONFIG, FEC_HOR_ACT, TYPE, MODULE, CODE, DESCRIPTION, ACTIVE, ENABLE_EXECUTION, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_LOG_CONFIG, CURRENT_TIMESTAMP, P.T, P.M, P.C, P.D, 1, 1, 1 FROM (VALUES
    ('OCENMEDSCGE', 'MAM', 'BATCH', 'CenMamBatchMeasurementsCGE'),
    ('OCENMAMREPXE', 'MAM', 'BATCH', 'CenMamBatchReportsXeac'),
    ('OCENMAMMODPRED', 'MAM', 'BATCH', 'CenMamBatchModeloPredictivo')) P(C, M, T, D)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_LOG_CONFIG WHERE CODE = P.C);

-- Validation-code properties: one row per id that the validation-code constants above hold (those read through
-- CenMamSharedCV, and MAM_cv_pai_rep_particles), described by its key, each allowing several codes, and the validation codes
-- each property lists: the code a reading gets or must have. No file shows the codes: the plainest, a valid one (VAL) and the
-- three the names of the properties tell apart, invalid (INV: the bad, invalid and not-valid properties), null value (NUL) and
-- out of range (FR); the lowest PRIORITY wins when codes are combined (CenBdmValidationCodesHelper.calculateCVPriority).
-- The code treats the CENMAM_ and CENBDM_ tables of properties, property codes and validation codes as one table under two
-- names (CenBdmPropValCodesManagementService names CENMAM_PROPERTIES_VAL_CODES as its table; CenMamValidationCodesHelper
-- reads through CenBdmValidationCodesHelper); on the database stand-in they stay two tables, because each name is written by
-- its own screen (a view takes no writes) and numbered by its own sequence, so the same rows are written under both names.
INSERT INTO CENBDM_VALIDATION_CODES (ID_CODE, CODE, DESCRIPTION, ALLOW_MODIFY, PRIORITY, CREATE_DATE, UPDATE_DATE, UPDATE_PROGRAM, UPDATE_USER, OPTIMIST_LOCK)
  SELECT CENBDM_SEQ_VALIDATION_CODES.NEXTVAL, V.C, V.D, 1, V.P, CURRENT_DATE, CURRENT_DATE, 'seed_mam.sql', 'tibco', 1
  FROM (VALUES ('INV', 'Dato inválido', 1), ('NUL', 'Valor nulo', 2), ('FR', 'Fuera de rango', 3), ('VAL', 'Dato válido', 4)) V(C, D, P)
  WHERE V.C NOT IN (SELECT CODE FROM CENBDM_VALIDATION_CODES WHERE CODE IS NOT NULL);
INSERT INTO CENMAM_VALIDATION_CODES (ID_CODE, CODE, DESCRIPTION, ALLOW_MODIFY, PRIORITY, CREATE_DATE, UPDATE_DATE, UPDATE_PROGRAM, UPDATE_USER, OPTIMIST_LOCK)
  SELECT CENMAM_SEQ_VALIDATION_CODES.NEXTVAL, B.CODE, B.DESCRIPTION, B.ALLOW_MODIFY, B.PRIORITY, CURRENT_DATE, CURRENT_DATE, 'seed_mam.sql', 'tibco', 1
  FROM CENBDM_VALIDATION_CODES B WHERE B.UPDATE_PROGRAM = 'seed_mam.sql'
  AND B.CODE NOT IN (SELECT CODE FROM CENMAM_VALIDATION_CODES WHERE CODE IS NOT NULL);
INSERT INTO CENBDM_PROPERTIES (ID_PROPERTY, DESCRIPTION, ALLOW_MULTIPLE, CREATE_DATE, UPDATE_DATE, UPDATE_PROGRAM, UPDATE_USER, COD_MODULO, OPTIMIST_LOCK)
  SELECT CAST(C.VALOR AS NUMBER(19)), C.GLOBAL_CTE, 1, CURRENT_DATE, CURRENT_DATE, 'seed_mam.sql', 'tibco', 'MAM', 1
  FROM CENBDT_GLOBAL_CTE C WHERE C.MODULOS = 'MAM' AND (C.DES_GLOBAL_CTE LIKE 'CenMamSharedCV.%' OR C.GLOBAL_CTE = 'MAM_cv_pai_rep_particles')
  AND C.VALOR NOT IN (SELECT CAST(ID_PROPERTY AS VARCHAR2(20)) FROM CENBDM_PROPERTIES);
INSERT INTO CENMAM_PROPERTIES (ID_PROPERTY, DESCRIPTION, ALLOW_MULTIPLE, CREATE_DATE, UPDATE_DATE, UPDATE_PROGRAM, UPDATE_USER, OPTIMIST_LOCK)
  SELECT B.ID_PROPERTY, B.DESCRIPTION, B.ALLOW_MULTIPLE, CURRENT_DATE, CURRENT_DATE, 'seed_mam.sql', 'tibco', 1
  FROM CENBDM_PROPERTIES B WHERE B.UPDATE_PROGRAM = 'seed_mam.sql' AND B.ID_PROPERTY NOT IN (SELECT ID_PROPERTY FROM CENMAM_PROPERTIES);
INSERT INTO CENBDM_PROPERTIES_VAL_CODES (ID_PROPERTY_CODE, ID_PROPERTY, ID_CODE, CREATE_DATE, UPDATE_DATE, UPDATE_PROGRAM, UPDATE_USER, OPTIMIST_LOCK)
  SELECT CENBDM_SEQ_PROP_VAL_CODES.NEXTVAL, P.ID_PROPERTY, V.ID_CODE, CURRENT_DATE, CURRENT_DATE, 'seed_mam.sql', 'tibco', 1
  FROM CENBDM_PROPERTIES P JOIN CENBDM_VALIDATION_CODES V ON V.UPDATE_PROGRAM = 'seed_mam.sql' AND V.CODE = CASE
      WHEN P.DESCRIPTION = 'MAM_cv_null_value' THEN 'NUL'
      WHEN P.DESCRIPTION = 'MAM_cv_out_range' THEN 'FR'
      WHEN P.DESCRIPTION IN ('MAM_cv_accum_w_bad', 'MAM_cv_ala_fiscal_quality_bad', 'MAM_cv_invalid_data', 'MAM_FISCAL_CV_no_valid',
        'MAM_prop_invalid_data') THEN 'INV'
      ELSE 'VAL' END
  WHERE P.UPDATE_PROGRAM = 'seed_mam.sql' AND P.ID_PROPERTY NOT IN (SELECT ID_PROPERTY FROM CENBDM_PROPERTIES_VAL_CODES WHERE ID_PROPERTY IS NOT NULL);
INSERT INTO CENMAM_PROPERTIES_VAL_CODES (ID_PROPERTY_CODE, ID_PROPERTY, ID_CODE, CREATE_DATE, UPDATE_DATE, UPDATE_PROGRAM, UPDATE_USER, OPTIMIST_LOCK)
  SELECT CENMAM_SEQ_PROP_VAL_CODES.NEXTVAL, L.ID_PROPERTY, M.ID_CODE, CURRENT_DATE, CURRENT_DATE, 'seed_mam.sql', 'tibco', 1
  FROM CENBDM_PROPERTIES_VAL_CODES L JOIN CENBDM_VALIDATION_CODES B ON B.ID_CODE = L.ID_CODE JOIN CENMAM_VALIDATION_CODES M ON M.CODE = B.CODE
  WHERE L.UPDATE_PROGRAM = 'seed_mam.sql' AND L.ID_PROPERTY NOT IN (SELECT ID_PROPERTY FROM CENMAM_PROPERTIES_VAL_CODES WHERE ID_PROPERTY IS NOT NULL);
-- The code an authorised reading gets (MAM_cv_validate, CenMamMeasurementsAuthorizeService, MAM-08) and the one a fuel value
-- entered gets (MAM_cv_temp, a reading not yet consolidated, MAM-13): the valid one, VAL, by its id.
UPDATE CENBDT_GLOBAL_CTE SET VALOR = (SELECT CAST(ID_CODE AS VARCHAR2(20)) FROM CENBDM_VALIDATION_CODES WHERE CODE = 'VAL' AND UPDATE_PROGRAM = 'seed_mam.sql')
  WHERE MODULOS = 'MAM' AND GLOBAL_CTE IN ('MAM_cv_validate', 'MAM_cv_temp') AND VALOR = 'VAL';

-- Report type 1 (CENMAM_TYPE_REPORTS), which MAM_ID_INFORME_MEDICIONES_CENTRAL names: the plant measurements report that
-- CenMamBatchMeasurementsCGE generates and sends (MAM-19) and the report daemon's send rows may name. No screen writes report
-- types and no file shows this one's layout: the plainest (fields separated by ";", the date as dd/MM/yyyy HH:mm, two decimals
-- with the separators "." and ",").
INSERT INTO CENMAM_TYPE_REPORTS (ID_TYPE_REPORT, DESCRIPTION, VIEW_REPORT, MASCARA, SEPARATOR, NAME_FILE, MASCARA_DATE, SEP_DECIMAL, SEP_GROUPING,
    CREATE_DATE, UPDATE_DATE, UPDATE_PROGRAM, UPDATE_USER, OPTIMIST_LOCK)
  SELECT CAST(C.VALOR AS NUMBER(19)), 'Mediciones de la central', 0, '0.00', ';', 'MEDICIONES_CENTRAL', 'dd/MM/yyyy HH:mm', '.', ',',
    CURRENT_DATE, CURRENT_DATE, 'seed_mam.sql', 'tibco', 1
  FROM CENBDT_GLOBAL_CTE C WHERE C.GLOBAL_CTE = 'MAM_ID_INFORME_MEDICIONES_CENTRAL' AND C.MODULOS = 'MAM'
  AND C.VALOR NOT IN (SELECT CAST(ID_TYPE_REPORT AS VARCHAR2(20)) FROM CENMAM_TYPE_REPORTS);
-- Report type 1's action (COD_ACCION), which the report daemon runs from module MAM to MAM with one argument, DATA, the report's
-- data (CenMamGenerateReportThread.callInterfaceModule): one "servlet" interface (ID_CLASE_INTERFASE 1) calling the method that
-- makes the same report's file for the CGE batch (CenMamGenerateTypeReportHelper.generateFile). P: no file shows the code.
INSERT INTO CENBDT_MOD_INTERFASE (ID_MOD_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, MODULO_ORIGEN, MODULO_DESTINO, ACTIVO_FLAG, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_MOD_INTERFASE, CURRENT_TIMESTAMP, 'seed_mam.sql', 'MAM', 'MAM', 'S', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_MOD_INTERFASE WHERE MODULO_ORIGEN = 'MAM' AND MODULO_DESTINO = 'MAM' AND COD_USUARIO_ACT = 'seed_mam.sql');
INSERT INTO CENBDT_INTERFASE (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, COD_INTERFASE, DES_INTERFASE, ID_CLASE_INTERFASE, ID_MOD_INTERFASE,
    ACTIVO_FLAG, BATCH_FLAG, ON_LINE_FLAG, DIRECTO_FLAG, LOG_FLAG, FLG_CONV_FEC_RET, FLG_NOACTIVO_RET_VACIO, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_INTERFASE, CURRENT_TIMESTAMP, 'seed_mam.sql', 'MAMREP-01', 'Fichero de mediciones de la central', 1, M.ID_MOD_INTERFASE,
    'S', 'N', 'S', 'N', 'N', 0, 0, 1
  FROM CENBDT_MOD_INTERFASE M WHERE M.MODULO_ORIGEN = 'MAM' AND M.MODULO_DESTINO = 'MAM' AND M.COD_USUARIO_ACT = 'seed_mam.sql'
  AND NOT EXISTS (SELECT 1 FROM CENBDT_INTERFASE I WHERE I.COD_INTERFASE = 'MAMREP-01');
INSERT INTO CENBDT_INTERFASE_SERVLET (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, NOM_CLASE, NOM_METODO, OPTIMIST_LOCK)
  SELECT I.ID_INTERFASE, CURRENT_TIMESTAMP, 'seed_mam.sql', 'com.cydenex.ocen.mam.reports.domain.CenMamGenerateTypeReportHelper', 'generateFile', 1
  FROM CENBDT_INTERFASE I WHERE I.COD_INTERFASE = 'MAMREP-01'
  AND NOT EXISTS (SELECT 1 FROM CENBDT_INTERFASE_SERVLET S WHERE S.ID_INTERFASE = I.ID_INTERFASE);
UPDATE CENBDT_INTERFASE_SERVLET SET CAMPOS_IDA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE CAMPOS_IDA IS NULL AND COD_USUARIO_ACT = 'seed_mam.sql';
UPDATE CENBDT_INTERFASE_SERVLET SET CLASE_DATOS_IDA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE CLASE_DATOS_IDA IS NULL AND COD_USUARIO_ACT = 'seed_mam.sql';
INSERT INTO CENBDT_INTERF_LISTA_DATOS (ID_DATO, ORDEN, FEC_HOR_ACT, COD_USUARIO_ACT, DATO, OPTIMIST_LOCK)
  SELECT CASE V.LISTA WHEN 1 THEN S.CAMPOS_IDA ELSE S.CLASE_DATOS_IDA END, 1, CURRENT_TIMESTAMP, 'seed_mam.sql', V.DATO, 1
  FROM (VALUES (1, 'DATA'), (2, 'com.cydenex.ocen.mam.reports.domain.CenMamReportData')) V(LISTA, DATO)
  CROSS JOIN CENBDT_INTERFASE_SERVLET S
  WHERE S.COD_USUARIO_ACT = 'seed_mam.sql' AND NOT EXISTS (SELECT 1 FROM CENBDT_INTERF_LISTA_DATOS D
    WHERE D.ID_DATO = CASE V.LISTA WHEN 1 THEN S.CAMPOS_IDA ELSE S.CLASE_DATOS_IDA END);
INSERT INTO CENBDT_ACCIONES (ID_ACCION, FEC_HOR_ACT, COD_USUARIO_ACT, COD_ACCION, DES_ACCION, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_ACCIONES, CURRENT_TIMESTAMP, 'seed_mam.sql', I.COD_INTERFASE, I.DES_INTERFASE, 1
  FROM CENBDT_INTERFASE I WHERE I.COD_INTERFASE = 'MAMREP-01'
  AND NOT EXISTS (SELECT 1 FROM CENBDT_ACCIONES A WHERE A.COD_ACCION = I.COD_INTERFASE);
INSERT INTO CENBDT_ACCIONES_DET (ID_ACCION, ORDEN, FEC_HOR_ACT, COD_USUARIO_ACT, ID_MOD_INTERFASE, ID_INTERFASE, OPTIMIST_LOCK)
  SELECT A.ID_ACCION, 1, CURRENT_TIMESTAMP, 'seed_mam.sql', I.ID_MOD_INTERFASE, I.ID_INTERFASE, 1
  FROM CENBDT_ACCIONES A JOIN CENBDT_INTERFASE I ON I.COD_INTERFASE = A.COD_ACCION AND I.COD_INTERFASE = 'MAMREP-01'
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_ACCIONES_DET D WHERE D.ID_ACCION = A.ID_ACCION);
UPDATE CENMAM_TYPE_REPORTS SET COD_ACCION = 'MAMREP-01' WHERE COD_ACCION IS NULL AND UPDATE_PROGRAM = 'seed_mam.sql'
  AND CAST(ID_TYPE_REPORT AS VARCHAR2(20)) IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAM_ID_INFORME_MEDICIONES_CENTRAL' AND MODULOS = 'MAM');
-- The file of report type 1 is written by the output-file interface that MAM_COD_INTERFASE_BATCH_MEDIDAS names (the CGE batch)
-- and that the report type sends through (ID_INTERFASE_SEND, the report daemon): the report's text (TRAMA) as given (DIRECTO_FLAG),
-- into the folder /tmp/ocen/mam of this machine under the name the caller gives. No file shows the folder: the plainest.
INSERT INTO CENBDT_INTERFASE (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, COD_INTERFASE, DES_INTERFASE, ID_CLASE_INTERFASE, ID_MOD_INTERFASE,
    ACTIVO_FLAG, BATCH_FLAG, ON_LINE_FLAG, DIRECTO_FLAG, LOG_FLAG, FLG_CONV_FEC_RET, FLG_NOACTIVO_RET_VACIO, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_INTERFASE, CURRENT_TIMESTAMP, 'seed_mam.sql', C.VALOR, 'Envío del fichero de mediciones de la central', 6,
    M.ID_MOD_INTERFASE, 'S', 'S', 'S', 'S', 'N', 0, 0, 1
  FROM CENBDT_GLOBAL_CTE C JOIN CENBDT_MOD_INTERFASE M ON M.MODULO_ORIGEN = 'MAM' AND M.MODULO_DESTINO = 'MAM' AND M.COD_USUARIO_ACT = 'seed_mam.sql'
  WHERE C.GLOBAL_CTE = 'MAM_COD_INTERFASE_BATCH_MEDIDAS' AND C.MODULOS = 'MAM'
  AND NOT EXISTS (SELECT 1 FROM CENBDT_INTERFASE I WHERE I.COD_INTERFASE = C.VALOR);
INSERT INTO CENBDT_INTERFASE_FICH_SAL (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, TIPO_ACCESO, RUTA_ACCESO, NOMBRE_FICHERO, SALTO_LINEA, MANDAR_FICHERO_CONFIRM, OPTIMIST_LOCK)
  SELECT I.ID_INTERFASE, CURRENT_TIMESTAMP, 'seed_mam.sql', '1', '/tmp/ocen/mam', 'mediciones.txt', '\n', 0, 1
  FROM CENBDT_INTERFASE I JOIN CENBDT_GLOBAL_CTE C ON C.VALOR = I.COD_INTERFASE AND C.GLOBAL_CTE = 'MAM_COD_INTERFASE_BATCH_MEDIDAS' AND C.MODULOS = 'MAM'
  WHERE I.COD_USUARIO_ACT = 'seed_mam.sql'
  AND NOT EXISTS (SELECT 1 FROM CENBDT_INTERFASE_FICH_SAL F WHERE F.ID_INTERFASE = I.ID_INTERFASE);
UPDATE CENBDT_INTERFASE_FICH_SAL SET CAMPOS_IDA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE CAMPOS_IDA IS NULL AND COD_USUARIO_ACT = 'seed_mam.sql';
UPDATE CENBDT_INTERFASE_FICH_SAL SET SEP_CAMPOS_IDA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE SEP_CAMPOS_IDA IS NULL AND COD_USUARIO_ACT = 'seed_mam.sql';
INSERT INTO CENBDT_INTERF_LISTA_DATOS (ID_DATO, ORDEN, FEC_HOR_ACT, COD_USUARIO_ACT, DATO, OPTIMIST_LOCK)
  SELECT CASE V.LISTA WHEN 1 THEN F.CAMPOS_IDA ELSE F.SEP_CAMPOS_IDA END, 1, CURRENT_TIMESTAMP, 'seed_mam.sql', V.DATO, 1
  FROM (VALUES (1, 'TRAMA'), (2, ';')) V(LISTA, DATO)
  JOIN CENBDT_INTERFASE_FICH_SAL F ON F.COD_USUARIO_ACT = 'seed_mam.sql'
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_INTERF_LISTA_DATOS D WHERE D.ID_DATO = CASE V.LISTA WHEN 1 THEN F.CAMPOS_IDA ELSE F.SEP_CAMPOS_IDA END);
UPDATE CENMAM_TYPE_REPORTS SET ID_INTERFASE_SEND = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAM_COD_INTERFASE_BATCH_MEDIDAS' AND MODULOS = 'MAM')
  WHERE ID_INTERFASE_SEND IS NULL AND UPDATE_PROGRAM = 'seed_mam.sql'
  AND CAST(ID_TYPE_REPORT AS VARCHAR2(20)) IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAM_ID_INFORME_MEDICIONES_CENTRAL' AND MODULOS = 'MAM');

-- The external server (CENBDT_SERVIDORES_EXTERNOS) that the predictive model's files are fetched from by FTP
-- (CenMamBatchModeloPredictivo, MAM-21; its send rows name it by ID_SERVIDOR): this machine, port 21. No file shows the
-- account or folder: the plainest.
INSERT INTO CENBDT_SERVIDORES_EXTERNOS (ID_SERVIDOR, DES_SERVIDOR, FEC_HOR_ACT, COD_USUARIO_ACT, ES_FTP, RUTA_ACCESO, NOMBRE_MAQUINA, PUERTO, USUARIO, PASSWORD, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_SERVIDORES_EXTERNOS.NEXTVAL, 'Modelo predictivo', CURRENT_DATE, 'seed_mam.sql', 1, '/', '127.0.0.1', 21, 'ocen', 'ocen', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_SERVIDORES_EXTERNOS WHERE DES_SERVIDOR = 'Modelo predictivo');
