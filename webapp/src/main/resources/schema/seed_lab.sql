-- Configuration rows that 007_lab reads by key (CenLabShared.getCteValue, MODULOS 'LAB', and the
-- SQL of its query methods). Each row is written only where its key is missing.

-- Constants of the laboratory
-- P: no file shows a value; this is the plainest one that lets the code run.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, C.K, C.V, C.D, 'LAB', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES
    ('LAB_alta', '1', 'Acción alta (ABM) de las peticiones'),
    ('LAB_modificacion', '2', 'Acción modificación (ABM) de las peticiones'),
    ('LAB_baja', '3', 'Acción baja (ABM) de las peticiones'),
    ('LAB_VERIFY_COUNT', 'CONTADOR', 'Alias de la columna que cuentan las consultas de borrado'),
    ('LAB_WORKMANAGER_RECAL_RESULT_ANALYZER', 'wm/default', 'WorkManager del recálculo de resultados de analizador'),
    ('LAB_WORKMANAGER_RECAL_RESULT_ANALYSIS', 'wm/default', 'WorkManager del recálculo de resultados de análisis'),
    ('LAB_WORKMANAGER_RECAL_RESULT_ANALYSIS_CENTRAL', 'wm/default', 'WorkManager del enlace de datos de la central'),
    ('LAB_sleep_time', '1', 'Ciclos del demonio entre comprobaciones (el hilo lo multiplica por su minuto)'),
    ('LAB_sleep_time_recalc', '1', 'Minutos entre ciclos del demonio de análisis (CenLabGenerateResultAnalysisThread lo multiplica por su minuto)'),
    ('LAB_num_sample_recalc', '10', 'Muestras por recálculo automático'),  -- P
    ('LAB_NUM_TASK_SEND_CMB', '10', 'Tareas enviadas a la vez a combustibles'),  -- P
    ('LAB_time_adq_pi', '60', 'Tiempo de adquisición del PI'),  -- P
    ('LAB_id_arbol_virtual', '1', 'Árbol virtual de los elementos de las muestras (SQL de CENLAB_OBTAIN_RESULT_ANALYSIS_METHOD)'),  -- P
    ('LAB_time_same_block', '60', 'Segundos para cambiar de bloque'),  -- P
    ('LAB_num_hour_acq_ftp', '24', 'Horas atrás para recuperar datos del FTP'),  -- P
    ('LAB_cod_ascii_separator_file_ftp', '59', 'Código ASCII del separador del fichero de importación (;)'),
    ('LAB_DAEMON_MONITOR_UPDATE', 'N', 'Monitorización del demonio de analizadores'),
    ('LAB_activate_historic', 'false', 'Traza histórica de los resultados'),
    ('LAB_activate_notification', 'false', 'Envío de notificaciones al PI'),
    ('LAB_activa_interface_cmb_send_param', 'false', 'Interfaz de envío de parámetros a combustibles'),
    ('LAB_activate_Rel_Tasks_samples', 'false', 'Actualización de tareas relativas al alta de muestras'),
    ('LAB_activate_Review_New_Param_Task', 'false', 'Revisión de bloques por parámetros nuevos'),
    ('LAB_activate_close_task', 'false', 'Cierre de las tareas de combustibles'),
    ('LAB_active_adquisition_pi', 'false', 'Importación de datos por PI'),
    ('LAB_active_load_file_h', 'false', 'Importación por carga de ficheros'),
    ('LAB_sendParamConsolCMB', 'false', 'Verificación del envío de parámetros al insertar un resultado'),
    ('LAB_sendTaskAutomatic', 'false', 'Envío de las tareas automáticas de combustibles'),
    ('LAB_closeTaskCMBFromConsolidate', 'false', 'Cierre de tareas de combustibles desde la consolidación'),
    ('LAB_cons_from_export', 'S', 'Origen de la consolidación: exportación'),  -- P
    ('MEJ_LAB_NUEVOS_REQUERIMIENTOS', 'S', 'Nuevos requerimientos del laboratorio (con MEJ_CIERRE_ANALISIS de combustibles: las 18 columnas de addTaskAnalysis)'),
    ('LAB_GFYMG_58_ENABLE_TYPE_PARAM_STATE', 'N', 'Filtro de parámetros por estado del análisis'),
    ('BATCH_AUTOMATIC_ALARM_UPGRADE', 'N', 'Actualización automática de alarmas'),
    ('N_LAST_VALUES_AUTOMATIC_ALARM', '10', 'Últimos valores de la actualización automática de alarmas'),  -- P
    ('CENTRALS_BATCH_AUTOMATIC_ALARM', '0', 'Centrales de la actualización automática de alarmas (separadas por comas)'),  -- P
    ('LAB_State_avance_pending', 'P', 'Avance de la comunicación: pendiente'),
    ('LAB_State_avance_error', 'E', 'Avance de la comunicación: error'),
    ('LAB_State_avance_result_analyzer', 'RA', 'Avance de la comunicación: resultado de analizador'),
    ('LAB_State_avance_result_analysis', 'RS', 'Avance de la comunicación: resultado de análisis'),
    -- The states of the analyzer of a block, of the tasks, of their parameters, of the new parameters and of the close
    -- tasks, and the alarm types, are numbers: the code puts them into its SQL unquoted (COD_STATE = value).
    ('LAB_State_Analizer_pending', '1', 'Estado de analizador del bloque: pendiente'),  -- P
    ('LAB_State_Analizer_process', '2', 'Estado de analizador del bloque: procesado'),  -- P
    ('LAB_State_Analizer_discard', '3', 'Estado de analizador del bloque: descartado'),  -- P
    ('LAB_state_analysis_temp', '0', 'Estado del bloque: temporal'),
    ('LAB_state_analysis_incomplete', '1', 'Estado del bloque: incompleto'),
    ('LAB_state_analysis_validated', '2', 'Estado del bloque: validado'),
    ('LAB_state_analysis_consolidated', '3', 'Estado del bloque: consolidado'),
    ('LAB_state_analysis_invalid', '4', 'Estado del bloque: invalidado'),
    ('LAB_state_analysis_pen', '5', 'Filtro de estado: pendiente'),  -- P
    ('LAB_state_analysis_incomplete_temp', '6', 'Filtro de estado: incompleto o temporal'),  -- P
    ('LAB_state_analysis_validated_consolidated', '7', 'Filtro de estado: validado o consolidado'),  -- P
    ('LAB_result_correct', 'OK', 'Resultado correcto de la decodificación'),
    ('LAB_acc_process', 'PRO', 'Acción: procesar'),
    ('LAB_acc_validate', 'VAL', 'Acción: validar'),
    ('LAB_acc_no_validate', 'NVA', 'Acción: no validar'),
    ('LAB_acc_consolidate', 'CON', 'Acción: consolidar'),
    ('LAB_acc_recover', 'REC', 'Acción: recuperar'),
    ('LAB_acc_recal_param', 'RCA', 'Acción: recalcular parámetros'),
    ('LAB_acc_discard', 'DES', 'Acción: descartar'),
    ('LAB_acc_back_state', 'BCK', 'Acción: volver al estado anterior'),
    ('LAB_acc_delete', 'DEL', 'Acción: borrar'),  -- P
    -- The type of action of a task or sample is a number too (COD_TYPE_ACCION = value, unquoted): the numbers the
    -- fuels interface sends for it (CenLabInterfazTaskAnalysisHelper CMB_ACTION_*, CenLabFinalTasks).
    ('LAB_acc_analysis_contrast', '2', 'Correlación: contraste'),
    ('LAB_acc_analysis_repeat', '3', 'Correlación: repetición'),
    ('LAB_acc_analysis_original', '1', 'Correlación: original'),
    ('LAB_class_param_analysis', 'A', 'Clase de parámetro: análisis'),
    ('LAB_class_param_calc', 'C', 'Clase de parámetro: calculado'),
    ('LAB_cod_source_task_manual', 'MAN', 'Origen de la tarea: manual'),
    ('LAB_cod_source_task_cmb', 'CMB', 'Origen de la tarea: combustibles'),
    ('LAB_source_task_manual', 'MAN', 'Origen de la tarea: manual'),
    ('LAB_source_task_cmb', 'CMB', 'Origen de la tarea: combustibles'),
    ('LAB_task_close_cmb', 'CMB', 'Grupo de tareas de combustibles'),
    ('LAB_action_send_param_cmb', 'S', 'Acción de envío de parámetros a combustibles'),  -- P
    ('LAB_link_patters_desactive', 'D', 'Enlace de patrón: activa/desactiva'),
    ('LAB_link_patters_consecutive', 'C', 'Enlace de patrón: consecutivo'),
    ('LAB_link_patters_oven', 'H', 'Enlace de patrón: horno'),
    ('LAB_type_alarm_tolerance', '1', 'Tipo de alarma: tolerancia'),  -- P
    ('LAB_type_alarm_tranch', '2', 'Tipo de alarma: tramo'),  -- P
    ('LAB_type_alarm_lim_cmb', '3', 'Tipo de alarma: límite de combustibles'),  -- P
    ('LAB_type_alarm_patterns', '4', 'Tipo de alarma: patrones'),  -- P
    ('LAB_type_source_consum', 'CON', 'Origen de la muestra: consumo'),
    ('LAB_type_source_entry', 'ENT', 'Origen de la muestra: entrada'),
    ('LAB_type_source_patter', 'PAT', 'Origen de la muestra: patrón'),
    ('LAB_type_source_other', 'OTR', 'Origen de la muestra: otro'),
    ('LAB_state_task_pending', '1', 'Estado de la tarea: pendiente'),  -- P
    ('LAB_state_task_send', '2', 'Estado de la tarea: enviada'),  -- P
    ('LAB_state_task_completed', '3', 'Estado de la tarea: completada'),  -- P
    ('LAB_state_task_param_pending', '1', 'Estado de la tarea de parámetros: pendiente'),  -- P
    ('LAB_state_task_param_send', '2', 'Estado de la tarea de parámetros: enviada'),  -- P
    ('LAB_state_task_param_completed', '3', 'Estado de la tarea de parámetros: completada'),  -- P
    ('LAB_state_new_param_pending', '1', 'Estado de los parámetros nuevos: pendiente'),  -- P
    ('LAB_state_new_param_process', '2', 'Estado de los parámetros nuevos: en proceso'),  -- P
    ('LAB_state_new_param_error', '3', 'Estado de los parámetros nuevos: error'),  -- P
    ('LAB_task_state_pending', '1', 'Estado de las tareas de cierre: pendiente'),  -- P
    ('LAB_task_state_close_process', '2', 'Estado de las tareas de cierre: en proceso'),  -- P
    ('LAB_task_state_close_error', '3', 'Estado de las tareas de cierre: error'),  -- P
    ('LAB_send_cmb_insert', '1', 'Envío a combustibles: insertar bloque'),
    ('LAB_send_cmb_parameters', '2', 'Envío a combustibles: parámetros'),
    ('LAB_send_cmb_close_task', '3', 'Envío a combustibles: cerrar tarea'),
    ('LAB_send_cmb_error', '4', 'Envío a combustibles: error'),
    ('LAB_send_cmb_review_task', '5', 'Envío a combustibles: revisar tarea'),
    ('LAB_parameter_coal_weight', '0', 'Parámetro peso del carbón'),  -- P
    ('LAB_parameter_humidity_total', '0', 'Parámetro humedad total'),  -- P
    ('LAB_parameter_humedad_total', '0', 'Parámetro humedad total (interfaz de combustibles)'),  -- P
    ('LAB_field_null', 'null', 'Valor nulo en la traza histórica'),
    -- The import format's data (CENLAB_FORM_DATA.COD_TYPE_DATA): the formula screen posts them as numbers
    -- (ICenLabFormulaUpdateRequest codTypeData, a Long), so they are the numbers of the decode rows of LAB_TYPE_DATA below.
    ('LAB_data_type_sample', '1', 'Dato del formato de importación: tipo de muestra'),  -- P
    ('LAB_data_day', '2', 'Dato del formato de importación: día'),  -- P
    ('LAB_data_mount', '3', 'Dato del formato de importación: mes'),  -- P
    ('LAB_data_year', '4', 'Dato del formato de importación: año'),  -- P
    ('LAB_data_hour', '5', 'Dato del formato de importación: hora'),  -- P
    ('LAB_data_minute', '6', 'Dato del formato de importación: minuto'),  -- P
    ('LAB_data_property', '7', 'Dato del formato de importación: propiedad'),  -- P
    ('LAB_data_param', '8', 'Dato del formato de importación: parámetro'),  -- P
    ('LAB_data_set_param', '9', 'Dato del formato de importación: conjunto de parámetros'),  -- P
    ('LAB_data_separator_column', '10', 'Dato del formato de importación: separador de columnas'),  -- P
    ('LAB_data_separator_param', '11', 'Dato del formato de importación: separador de parámetros'),  -- P
    ('LAB_data_separator_decimal', '12', 'Dato del formato de importación: separador decimal'),  -- P
    ('LAB_data_mask_param', '13', 'Dato del formato de importación: máscara de parámetro'),  -- P
    ('LAB_data_char_repetition', '14', 'Dato del formato de importación: carácter de repetición'),  -- P
    ('LAB_data_param_null', '15', 'Dato del formato de importación: parámetro nulo'),  -- P
    ('LAB_data_cod_analysis', '16', 'Dato del formato de importación: código de análisis'),  -- P
    ('LAB_data_day_analysis', '17', 'Dato del formato de importación: día del análisis'),  -- P
    ('LAB_data_mount_analysis', '18', 'Dato del formato de importación: mes del análisis'),  -- P
    ('LAB_data_year_analysis', '19', 'Dato del formato de importación: año del análisis'),  -- P
    ('LAB_data_hour_analysis', '20', 'Dato del formato de importación: hora del análisis'),  -- P
    ('LAB_data_minute_analysis', '21', 'Dato del formato de importación: minuto del análisis'),  -- P
    ('LAB_error_analyzer_no_exist', 'LAB_error_analyzer_no_exist', 'Error de importación: no existe el analizador'),  -- P
    ('LAB_error_analyzer_no_formula', 'LAB_error_analyzer_no_formula', 'Error de importación: analizador sin fórmula'),  -- P
    ('LAB_error_formula_incomplete', 'LAB_error_formula_incomplete', 'Error de importación: fórmula incompleta'),  -- P
    ('LAB_error_type_Sample', 'LAB_error_type_Sample', 'Error de importación: tipo de muestra'),  -- P
    ('LAB_error_parameter', 'LAB_error_parameter', 'Error de importación: parámetro'),  -- P
    ('LAB_error_separator', 'LAB_error_separator', 'Error de importación: separador'),  -- P
    ('LAB_error_no_type_sample', 'LAB_error_no_type_sample', 'Error de importación: sin tipo de muestra'),  -- P
    ('LAB_error_Separator_Decimal', 'LAB_error_Separator_Decimal', 'Error de importación: separador decimal'),  -- P
    ('LAB_error_not_result', 'LAB_error_not_result', 'Error de importación: sin resultado'),  -- P
    ('LAB_error_NumParam_NoCorrect', 'LAB_error_NumParam_NoCorrect', 'Error de importación: número de parámetros incorrecto'),  -- P
    ('LAB_error_generic', 'LAB_error_generic', 'Error genérico'),  -- P
    ('LAB_error_not_prop_type_sample', 'LAB_error_not_prop_type_sample', 'No existe la propiedad para el tipo de muestra'),  -- P
    ('LAB_error_not_prop_value', 'LAB_error_not_prop_value', 'No existe la propiedad para el parámetro'),  -- P
    ('LAB_error_not_code_prop', 'LAB_error_not_code_prop', 'Código de propiedad y parámetro incorrecto'),  -- P
    ('LAB_error_not_prop_analy', 'LAB_error_not_prop_analy', 'No existe análisis en el resultado'),  -- P
    ('LAB_error_exist_analysis_process', 'LAB_error_exist_analysis_process', 'Ya existe un bloque de análisis en proceso')  -- P
  ) C(K, V, D)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE G WHERE G.GLOBAL_CTE = C.K AND G.MODULOS = 'LAB');

-- Fields of the history trace (CENLAB_HISTORY.ID_FIELD): ids of the CENLAB_FIELD rows below
-- P: no file shows a value; this is the plainest one that lets the code run.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, C.K, C.V, C.D, 'LAB', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES
    ('LAB_field_descripcion', '1', 'Campo de la traza histórica: Descripción'),
    ('LAB_field_concentracion', '2', 'Campo de la traza histórica: Concentración'),
    ('LAB_field_humedad', '3', 'Campo de la traza histórica: Humedad'),
    ('LAB_field_tolerancia', '4', 'Campo de la traza histórica: Tolerancia'),
    ('LAB_field_fec_acq', '5', 'Campo de la traza histórica: Fecha de adquisición'),
    ('LAB_field_fec_exp', '6', 'Campo de la traza histórica: Fecha de caducidad'),
    ('LAB_field_limite_superior', '7', 'Campo de la traza histórica: Límite superior'),
    ('LAB_field_limite_inferior', '8', 'Campo de la traza histórica: Límite inferior'),
    ('LAB_field_des_commet', '9', 'Campo de la traza histórica: Comentario'),
    ('LAB_field_user_patter', '10', 'Campo de la traza histórica: Patrón vigente'),
    ('LAB_field_type_sample', '11', 'Campo de la traza histórica: Tipo de muestra'),
    ('LAB_field_date_sample_ts', '12', 'Campo de la traza histórica: Fecha de toma'),
    ('LAB_field_secuencia', '13', 'Campo de la traza histórica: Secuencia de toma'),
    ('LAB_field_reference', '14', 'Campo de la traza histórica: Referencia de toma'),
    ('LAB_field_cod_state_analysis', '15', 'Campo de la traza histórica: Estado del análisis'),
    ('LAB_field_cod_state_analyzer', '16', 'Campo de la traza histórica: Estado del analizador'),
    ('LAB_field_accion', '17', 'Campo de la traza histórica: Acción'),
    ('LAB_field_Sample', '18', 'Campo de la traza histórica: Muestra'),
    ('LAB_field_analysys_parameter', '19', 'Campo de la traza histórica: Parámetro del análisis'),
    ('LAB_field_sample_property', '20', 'Campo de la traza histórica: Propiedad de la muestra'),
    ('LAB_field_task', '21', 'Campo de la traza histórica: Tarea'),
    ('LAB_field_A1', '22', 'Campo de la traza histórica: A1'),
    ('LAB_field_A2', '23', 'Campo de la traza histórica: A2'),
    ('LAB_field_A3', '24', 'Campo de la traza histórica: A3'),
    ('LAB_field_A4', '25', 'Campo de la traza histórica: A4'),
    ('LAB_field_multiplyBy', '26', 'Campo de la traza histórica: Multiplicar por'),
    ('LAB_field_order', '27', 'Campo de la traza histórica: Orden'),
    ('LAB_field_apply_k', '28', 'Campo de la traza histórica: Aplicar K'),
    ('LAB_field_description_rank', '29', 'Campo de la traza histórica: Descripción del tramo'),
    ('LAB_field_lower_limit', '30', 'Campo de la traza histórica: Límite inferior del tramo'),
    ('LAB_field_upper_limit', '31', 'Campo de la traza histórica: Límite superior del tramo'),
    ('LAB_field_tolerance', '32', 'Campo de la traza histórica: Tolerancia del tramo'),
    ('LAB_field_pattern', '33', 'Campo de la traza histórica: Patrón'),
    ('LAB_field_cte', '34', 'Campo de la traza histórica: Constante'),
    ('LAB_field_init_date', '35', 'Campo de la traza histórica: Fecha de inicio'),
    ('LAB_field_end_date', '36', 'Campo de la traza histórica: Fecha de fin'),
    ('LAB_field_periodicity', '37', 'Campo de la traza histórica: Periodicidad'),
    ('LAB_field_cod_link_pattern', '38', 'Campo de la traza histórica: Enlace de patrón'),
    ('LAB_field_process', '39', 'Campo de la traza histórica: Proceso'),
    ('LAB_field_humidity', '40', 'Campo de la traza histórica: Humedad de la fórmula'),
    ('LAB_field_active_analizer', '41', 'Campo de la traza histórica: Analizador activo'),
    ('LAB_field_formula_dec', '42', 'Campo de la traza histórica: Fórmula DEC'),
    ('LAB_field_class_analyzer', '43', 'Campo de la traza histórica: Clase de analizador')
  ) C(K, V, D)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE G WHERE G.GLOBAL_CTE = C.K AND G.MODULOS = 'LAB');

-- The CENLAB_FIELD rows the LAB_field_* constants name. COD_ENTITY groups them by the entity whose
-- history they trace, a number as the history queries bind it (CENLAB_MNTO_HISTORY_METHOD,
-- CENLAB_FIELD_FOR_ENTITY_TYPE_METHOD: setLong): 1 patterns, 2 analyses and samples, 3 analyzers
-- (P: no file shows these codes).
INSERT INTO CENLAB_FIELD (ID_FIELD, DES_FIELD, COD_ENTITY)
  SELECT F.I, F.D, F.E FROM (VALUES
    (1, 'Descripción', 1),
    (2, 'Concentración', 1),
    (3, 'Humedad', 1),
    (4, 'Tolerancia', 1),
    (5, 'Fecha de adquisición', 1),
    (6, 'Fecha de caducidad', 1),
    (7, 'Límite superior', 1),
    (8, 'Límite inferior', 1),
    (9, 'Comentario', 1),
    (10, 'Patrón vigente', 1),
    (11, 'Tipo de muestra', 2),
    (12, 'Fecha de toma', 2),
    (13, 'Secuencia de toma', 2),
    (14, 'Referencia de toma', 2),
    (15, 'Estado del análisis', 2),
    (16, 'Estado del analizador', 2),
    (17, 'Acción', 2),
    (18, 'Muestra', 2),
    (19, 'Parámetro del análisis', 2),
    (20, 'Propiedad de la muestra', 2),
    (21, 'Tarea', 2),
    (22, 'A1', 3),
    (23, 'A2', 3),
    (24, 'A3', 3),
    (25, 'A4', 3),
    (26, 'Multiplicar por', 3),
    (27, 'Orden', 3),
    (28, 'Aplicar K', 3),
    (29, 'Descripción del tramo', 3),
    (30, 'Límite inferior del tramo', 3),
    (31, 'Límite superior del tramo', 3),
    (32, 'Tolerancia del tramo', 3),
    (33, 'Patrón', 3),
    (34, 'Constante', 3),
    (35, 'Fecha de inicio', 3),
    (36, 'Fecha de fin', 3),
    (37, 'Periodicidad', 3),
    (38, 'Enlace de patrón', 3),
    (39, 'Proceso', 3),
    (40, 'Humedad de la fórmula', 3),
    (41, 'Analizador activo', 3),
    (42, 'Fórmula DEC', 3),
    (43, 'Clase de analizador', 3)
  ) F(I, D, E)
  WHERE NOT EXISTS (SELECT 1 FROM CENLAB_FIELD L WHERE L.ID_FIELD = F.I);

-- Decode tables of the laboratory whose codes the constants above name. CENBDT_TABLA_DESCRIPTOR names
-- the view of each (TIPO_OBJETO 'VISTA'); CENBDT_TABLA holds its rows in the order of ORDEN. COD_ALTER of
-- CENBDT_V_LAB_TYPE_ACCION is the character of the action in a sample code (P: no file shows it).
INSERT INTO CENBDT_TABLA_DESCRIPTOR (IDTAB, DESCRIPCION, TIPO_OBJETO, NOMBRE_OBJETO, NOMBRE_TABLA, MODULO_PROPIETARIO, GESTION, MULTILANGUAGE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT D.I, D.D, 'VISTA', D.V, 'CENBDT_TABLA', 'LAB', 0, 'N', CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES
    ('LAB_STATES_ANALYSIS', 'Estados del bloque de análisis', 'CENBDT_V_LAB_STATES_ANALYSIS'),
    ('LAB_STATES_ANALYZER', 'Estados de analizador del bloque', 'CENBDT_V_LAB_STATES_ANALYZER'),
    ('LAB_ADVANCE', 'Avance de las comunicaciones', 'CENBDT_V_LAB_ADVANCE'),
    ('LAB_LINK_PATTERNS', 'Enlace de patrones', 'CENBDT_V_LAB_LINK_PATTERNS'),
    ('LAB_TYPE_ALARMS', 'Tipos de alarma', 'CENBDT_V_LAB_TYPE_ALARMS'),
    ('LAB_TASK_STATES', 'Estados de las tareas', 'CENBDT_V_LAB_TASK_STATES'),
    ('LAB_SOURCE_TASK', 'Orígenes de las tareas', 'CENBDT_V_LAB_SOURCE_TASK'),
    ('LAB_TYPE_ACCION', 'Tipos de acción de la correlación (COD_ALTER: carácter en el código de la muestra)', 'CENBDT_V_LAB_TYPE_ACCION'),
    ('LAB_TYPE_ERROR', 'Errores de importación', 'CENBDT_V_LAB_TYPE_ERROR'),
    ('LAB_TYPE_DATA', 'Datos del formato de importación', 'CENBDT_V_LAB_TYPE_DATA')
  ) D(I, D, V)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_TABLA_DESCRIPTOR T WHERE T.IDTAB = D.I);

INSERT INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES, ORDEN, COD_ALTER, COD_IDIOMA, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_TABLA.NEXTVAL, R.I, R.C, R.D, R.O, R.A, 'es', CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES
    ('LAB_STATES_ANALYSIS', '0', 'Temporal', 1, CAST(NULL AS VARCHAR2(10))),
    ('LAB_STATES_ANALYSIS', '1', 'Incompleto', 2, CAST(NULL AS VARCHAR2(10))),
    ('LAB_STATES_ANALYSIS', '2', 'Validado', 3, CAST(NULL AS VARCHAR2(10))),
    ('LAB_STATES_ANALYSIS', '3', 'Consolidado', 4, CAST(NULL AS VARCHAR2(10))),
    ('LAB_STATES_ANALYSIS', '4', 'Invalidado', 5, CAST(NULL AS VARCHAR2(10))),
    ('LAB_STATES_ANALYZER', '1', 'Pendiente', 1, CAST(NULL AS VARCHAR2(10))),
    ('LAB_STATES_ANALYZER', '2', 'Procesado', 2, CAST(NULL AS VARCHAR2(10))),
    ('LAB_STATES_ANALYZER', '3', 'Descartado', 3, CAST(NULL AS VARCHAR2(10))),
    ('LAB_ADVANCE', 'P', 'Pendiente', 1, CAST(NULL AS VARCHAR2(10))),
    ('LAB_ADVANCE', 'E', 'Error', 2, CAST(NULL AS VARCHAR2(10))),
    ('LAB_ADVANCE', 'RA', 'Resultado de analizador', 3, CAST(NULL AS VARCHAR2(10))),
    ('LAB_ADVANCE', 'RS', 'Resultado de análisis', 4, CAST(NULL AS VARCHAR2(10))),
    ('LAB_LINK_PATTERNS', 'D', 'Activa/desactiva', 1, CAST(NULL AS VARCHAR2(10))),
    ('LAB_LINK_PATTERNS', 'C', 'Consecutivo', 2, CAST(NULL AS VARCHAR2(10))),
    ('LAB_LINK_PATTERNS', 'H', 'Horno', 3, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_ALARMS', '1', 'Tolerancia', 1, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_ALARMS', '2', 'Tramo', 2, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_ALARMS', '3', 'Límite de combustibles', 3, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_ALARMS', '4', 'Patrones', 4, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TASK_STATES', '1', 'Pendiente', 1, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TASK_STATES', '2', 'Enviada', 2, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TASK_STATES', '3', 'Completada', 3, CAST(NULL AS VARCHAR2(10))),
    ('LAB_SOURCE_TASK', 'MAN', 'Manual', 1, CAST(NULL AS VARCHAR2(10))),
    ('LAB_SOURCE_TASK', 'CMB', 'Combustibles', 2, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_ACCION', '1', 'Original', 1, 'O'),
    ('LAB_TYPE_ACCION', '3', 'Repetición', 2, 'R'),
    ('LAB_TYPE_ACCION', '2', 'Contraste', 3, 'C'),
    ('LAB_TYPE_ERROR', 'LAB_error_analyzer_no_exist', 'Error de importación: no existe el analizador', 1, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_ERROR', 'LAB_error_analyzer_no_formula', 'Error de importación: analizador sin fórmula', 2, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_ERROR', 'LAB_error_formula_incomplete', 'Error de importación: fórmula incompleta', 3, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_ERROR', 'LAB_error_type_Sample', 'Error de importación: tipo de muestra', 4, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_ERROR', 'LAB_error_parameter', 'Error de importación: parámetro', 5, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_ERROR', 'LAB_error_separator', 'Error de importación: separador', 6, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_ERROR', 'LAB_error_no_type_sample', 'Error de importación: sin tipo de muestra', 7, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_ERROR', 'LAB_error_Separator_Decimal', 'Error de importación: separador decimal', 8, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_ERROR', 'LAB_error_not_result', 'Error de importación: sin resultado', 9, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_ERROR', 'LAB_error_NumParam_NoCorrect', 'Error de importación: número de parámetros incorrecto', 10, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_ERROR', 'LAB_error_generic', 'Error genérico', 11, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_ERROR', 'LAB_error_not_prop_type_sample', 'No existe la propiedad para el tipo de muestra', 12, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_ERROR', 'LAB_error_not_prop_value', 'No existe la propiedad para el parámetro', 13, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_ERROR', 'LAB_error_not_code_prop', 'Código de propiedad y parámetro incorrecto', 14, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_ERROR', 'LAB_error_not_prop_analy', 'No existe análisis en el resultado', 15, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_ERROR', 'LAB_error_exist_analysis_process', 'Ya existe un bloque de análisis en proceso', 16, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_DATA', '1', 'tipo de muestra', 1, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_DATA', '2', 'día', 2, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_DATA', '3', 'mes', 3, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_DATA', '4', 'año', 4, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_DATA', '5', 'hora', 5, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_DATA', '6', 'minuto', 6, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_DATA', '7', 'propiedad', 7, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_DATA', '8', 'parámetro', 8, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_DATA', '9', 'conjunto de parámetros', 9, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_DATA', '10', 'separador de columnas', 10, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_DATA', '11', 'separador de parámetros', 11, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_DATA', '12', 'separador decimal', 12, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_DATA', '13', 'máscara de parámetro', 13, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_DATA', '14', 'carácter de repetición', 14, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_DATA', '15', 'parámetro nulo', 15, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_DATA', '16', 'código de análisis', 16, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_DATA', '17', 'día del análisis', 17, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_DATA', '18', 'mes del análisis', 18, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_DATA', '19', 'año del análisis', 19, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_DATA', '20', 'hora del análisis', 20, CAST(NULL AS VARCHAR2(10))),
    ('LAB_TYPE_DATA', '21', 'minuto del análisis', 21, CAST(NULL AS VARCHAR2(10)))
  ) R(I, C, D, O, A)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_TABLA T WHERE T.IDTAB = R.I AND T.COD = R.C);

-- Log-monitor processes (CENBDT_LOG_CONFIG): the codes under which the batch programs of 007_lab register their runs
-- (CenBdiLogMonitor.initExecution), found in the calls of the code; each active and allowed to run (ENABLE_EXECUTION 1),
-- with no log file of its own, as seed_bdi.sql ships those of 001_bdi. DESCRIPTION names the classes that register.
INSERT INTO CENBDT_LOG_CONFIG (ID_LOG_CONFIG, FEC_HOR_ACT, TYPE, MODULE, CODE, DESCRIPTION, ACTIVE, ENABLE_EXECUTION, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_LOG_CONFIG, CURRENT_TIMESTAMP, P.T, P.M, P.C, P.D, 1, 1, 1 FROM (VALUES
    ('OCENLAAA', 'LAB', 'BATCH', 'CenLabAutomaticAlarmUpgradeBatch')) P(C, M, T, D)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_LOG_CONFIG WHERE CODE = P.C);

-- The laboratory processes that the fuels module launches (LAB-19): it runs, from module CMB to LAB, the action of each code
-- (CenBdiActionHelper.executeAction: CMBLAB-01 CenCmbAnalysisInLab, CMBLAB-02 CenCmbFinalTasks, CMBLAB-03 CenCmbRecalcParametersQuality,
-- CMBLAB-04 CenCmbGeneralCalc) with one argument, DATA, the list of its rows. Each action runs one "servlet" interface (ID_CLASE_INTERFASE 1)
-- calling the laboratory method that takes that list (ocen.lab.CenLabInterfaceCmb). P: no file shows the interfaces' codes (those of
-- their actions) nor names their results (none).
INSERT INTO CENBDT_MOD_INTERFASE (ID_MOD_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, MODULO_ORIGEN, MODULO_DESTINO, ACTIVO_FLAG, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_MOD_INTERFASE, CURRENT_TIMESTAMP, 'seed_lab.sql', 'CMB', 'LAB', 'S', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_MOD_INTERFASE WHERE MODULO_ORIGEN = 'CMB' AND MODULO_DESTINO = 'LAB' AND COD_USUARIO_ACT = 'seed_lab.sql');
INSERT INTO CENBDT_INTERFASE (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, COD_INTERFASE, DES_INTERFASE, ID_CLASE_INTERFASE, ID_MOD_INTERFASE,
    ACTIVO_FLAG, BATCH_FLAG, ON_LINE_FLAG, DIRECTO_FLAG, LOG_FLAG, FLG_CONV_FEC_RET, FLG_NOACTIVO_RET_VACIO, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_INTERFASE, CURRENT_TIMESTAMP, 'seed_lab.sql', V.COD, V.DES, 1, M.ID_MOD_INTERFASE, 'S', 'N', 'S', 'N', 'N', 0, 0, 1
  FROM (VALUES ('CMBLAB-01', 'Analysis requests of fuels'), ('CMBLAB-02', 'Final tasks of fuels'),
    ('CMBLAB-03', 'Quality parameters recalculated by fuels'), ('CMBLAB-04', 'Consumed quantities of fuels')) V(COD, DES)
  JOIN CENBDT_MOD_INTERFASE M ON M.MODULO_ORIGEN = 'CMB' AND M.MODULO_DESTINO = 'LAB' AND M.COD_USUARIO_ACT = 'seed_lab.sql'
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_INTERFASE I WHERE I.COD_INTERFASE = V.COD);
INSERT INTO CENBDT_INTERFASE_SERVLET (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, NOM_CLASE, NOM_METODO, OPTIMIST_LOCK)
  SELECT I.ID_INTERFASE, CURRENT_TIMESTAMP, 'seed_lab.sql', 'com.cydenex.ocen.lab.analysis.domain.' || V.CLASE, V.METODO, 1
  FROM (VALUES ('CMBLAB-01', 'CenLabInterfazAddTaskAnalysis', 'addTaskAnalysis'), ('CMBLAB-02', 'CenLabFinalTasks', 'finalTaskAnalysis'),
    ('CMBLAB-03', 'CenLabRecalcParametersQuality', 'recalcParameters'), ('CMBLAB-04', 'CenLabUpdateConsumeQuantity', 'updateConsumeQuantity')) V(COD, CLASE, METODO)
  JOIN CENBDT_INTERFASE I ON I.COD_INTERFASE = V.COD
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_INTERFASE_SERVLET S WHERE S.ID_INTERFASE = I.ID_INTERFASE);
UPDATE CENBDT_INTERFASE_SERVLET SET CAMPOS_IDA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE CAMPOS_IDA IS NULL AND COD_USUARIO_ACT = 'seed_lab.sql';
UPDATE CENBDT_INTERFASE_SERVLET SET CLASE_DATOS_IDA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE CLASE_DATOS_IDA IS NULL AND COD_USUARIO_ACT = 'seed_lab.sql';
INSERT INTO CENBDT_INTERF_LISTA_DATOS (ID_DATO, ORDEN, FEC_HOR_ACT, COD_USUARIO_ACT, DATO, OPTIMIST_LOCK)
  SELECT CASE V.LISTA WHEN 1 THEN S.CAMPOS_IDA ELSE S.CLASE_DATOS_IDA END, 1, CURRENT_TIMESTAMP, 'seed_lab.sql', V.DATO, 1
  FROM (VALUES (1, 'DATA'), (2, 'java.util.List')) V(LISTA, DATO)
  CROSS JOIN CENBDT_INTERFASE_SERVLET S
  WHERE S.COD_USUARIO_ACT = 'seed_lab.sql' AND NOT EXISTS (SELECT 1 FROM CENBDT_INTERF_LISTA_DATOS D
    WHERE D.ID_DATO = CASE V.LISTA WHEN 1 THEN S.CAMPOS_IDA ELSE S.CLASE_DATOS_IDA END);
INSERT INTO CENBDT_ACCIONES (ID_ACCION, FEC_HOR_ACT, COD_USUARIO_ACT, COD_ACCION, DES_ACCION, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_ACCIONES, CURRENT_TIMESTAMP, 'seed_lab.sql', I.COD_INTERFASE, I.DES_INTERFASE, 1
  FROM CENBDT_INTERFASE I WHERE I.COD_USUARIO_ACT = 'seed_lab.sql'
  AND NOT EXISTS (SELECT 1 FROM CENBDT_ACCIONES A WHERE A.COD_ACCION = I.COD_INTERFASE);
INSERT INTO CENBDT_ACCIONES_DET (ID_ACCION, ORDEN, FEC_HOR_ACT, COD_USUARIO_ACT, ID_MOD_INTERFASE, ID_INTERFASE, OPTIMIST_LOCK)
  SELECT A.ID_ACCION, 1, CURRENT_TIMESTAMP, 'seed_lab.sql', I.ID_MOD_INTERFASE, I.ID_INTERFASE, 1
  FROM CENBDT_ACCIONES A JOIN CENBDT_INTERFASE I ON I.COD_INTERFASE = A.COD_ACCION AND I.COD_USUARIO_ACT = 'seed_lab.sql'
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_ACCIONES_DET D WHERE D.ID_ACCION = A.ID_ACCION);
