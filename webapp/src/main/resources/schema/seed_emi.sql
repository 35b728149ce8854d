-- Configuration rows that 005_emi reads by key (CenEmiShared, MODULOS 'EMI', and the SQL of its
-- query methods). Each row is written only where its key is missing.

-- The mail groups of the load report and of funds and projects, which EMI_group_load_report and EMI_GROUP_FUND_PROJECT
-- name by their ids (CENEMI_GET_MAILS_BY_GROUP_METHOD), with one address on this machine. No file shows them: the plainest.
INSERT INTO CENBDT_CORREO_GRUPOS (ID_CORREO_GRUPO, FEC_HOR_ACT, COD_USUARIO_ACT, NOMBRE_GRUPO, PRIVADO, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_CORREO_GRUPOS, CURRENT_TIMESTAMP, 'seed_emi.sql', 'EMI_LOAD_REPORT', 'N', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_CORREO_GRUPOS WHERE NOMBRE_GRUPO = 'EMI_LOAD_REPORT');
INSERT INTO CENBDT_CORREO_GRUPOS (ID_CORREO_GRUPO, FEC_HOR_ACT, COD_USUARIO_ACT, NOMBRE_GRUPO, PRIVADO, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_CORREO_GRUPOS, CURRENT_TIMESTAMP, 'seed_emi.sql', 'EMI_FUND_PROJECT', 'N', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_CORREO_GRUPOS WHERE NOMBRE_GRUPO = 'EMI_FUND_PROJECT');
INSERT INTO CENBDT_CORREO_ELECTRONICO (ID_CORREO_ELECTRONICO, FEC_HOR_ACT, COD_USUARIO_ACT, DIRECCION_CORREO, PRIVADO, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_CORREO_ELECTRONICO, CURRENT_TIMESTAMP, 'seed_emi.sql', 'ocen@127.0.0.1', 'N', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_CORREO_ELECTRONICO WHERE COD_USUARIO_ACT = 'seed_emi.sql');
INSERT INTO CENBDT_CORREO_GRUPOS_DET (ID_CORREO_GRUPO, ID_CORREO_ELECTRONICO, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT G.ID_CORREO_GRUPO, E.ID_CORREO_ELECTRONICO, CURRENT_TIMESTAMP, 'seed_emi.sql', 1
  FROM CENBDT_CORREO_GRUPOS G, CENBDT_CORREO_ELECTRONICO E WHERE G.NOMBRE_GRUPO IN ('EMI_LOAD_REPORT', 'EMI_FUND_PROJECT') AND E.COD_USUARIO_ACT = 'seed_emi.sql'
  AND NOT EXISTS (SELECT 1 FROM CENBDT_CORREO_GRUPOS_DET D WHERE D.ID_CORREO_GRUPO = G.ID_CORREO_GRUPO);

-- Constants of emissions
-- P: no file shows a value; this is the plainest one that lets the code run.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, C.K, C.V, C.D, 'EMI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES
    ('EMI_WORKMANAGER_PERIODIFICATION', 'wm/default', 'WorkManager del demonio de periodificación'),
    ('EMI_WORKMANAGER_ACQUISITION', 'wm/default', 'WorkManager del demonio de adquisición'),
    ('EMI_SLEEP_TIME_PERIODIFICATION', '1', 'Minutos entre ciclos de la periodificación'),
    ('EMI_SLEEP_TIME_ACQUISITION', '1', 'Minutos entre ciclos de la adquisición'),
    ('EMI_STATUS_PENDIENTE', 'P', 'Estado del recálculo de operaciones: pendiente'),  -- P
    ('EMI_STATUS_PROCESADO', 'OK', 'Estado del recálculo de operaciones: procesado'),  -- P
    ('EMI_STATUS_ERRONEO', 'E', 'Estado del recálculo de operaciones: erróneo'),  -- P
    ('EMI_activate_managed_recalc', 'false', 'Recálculo de medidas al gestionar operaciones'),
    ('EMI_activate_interface_EMI_DD', 'false', 'Interfaz con la oficina directiva'),
    ('EMI_activate_interface_EMI_SIE', 'false', 'Interfaz con SIE'),
    ('EMI_CLOSE_ALL_HECHO_DIV', 'false', 'Cierre de todos los hechos DIV'),
    ('EMI_measures_recalc_online', 'false', 'Recálculo de medidas en línea'),
    ('EMI_MONITOR_ACTIVE', 'false', 'Monitorización'),
    ('EMI_ACTIVE_INSERT_DATE_CONT', 'false', 'Alta de la fecha contable'),
    ('EMI_active_field_swap', 'false', 'Campo swap'),
    ('EMI_active_field_transfer', 'false', 'Campo transferencia'),
    ('EMI_active_field_mirror', 'false', 'Campo espejo'),
    ('EMI_active_field_trade_category', 'false', 'Campo categoría de la operación'),
    ('EMI_ACTIVE_CERs_ERU', 'false', 'CERs y ERUs'),
    ('EMI_ACTIVE_ALEGRO_FILTER_DELETE', 'false', 'Borrado del filtro de operaciones del sistema de trading'),
    ('EMI_ODIM_NEW_LINE', 'true', 'Fin de línea en los ficheros ODIM (valor por defecto del código)'),
    ('EMI_MAX_ROWS_ALEGRO_COMMIT', '50', 'Filas por confirmación (valor por defecto del código)'),
    ('EMI_MAX_NUMBER_MEASURES_REQ_OPENLINK', '100', 'Medidas por petición al sistema de trading'),  -- P
    ('EMI_num_filed_interfase_co2', '0', 'Campos finales de la interfaz de emisiones'),  -- P
    ('EMI_number_day_hist', '30', 'Días del histórico'),  -- P
    ('EMI_deal_type_mode_new', '1', 'Modo de tipo de operación nuevo (CENEMI_DEAL_TYPE_MODE.MODO)'),  -- P
    ('EMI_product_is_december', '12', 'Mes del producto diciembre'),
    ('EMI_product_is_march', '3', 'Mes del producto marzo'),
    ('EMI_TYPE_MEASURE', '1', 'Tipo de medida de origen'),  -- P
    ('EMI_VERIFY_COUNT', 'CONTADOR', 'Alias de la columna que cuentan las consultas de borrado'),
    ('EMI_DIV_WS_ENDPOINT', 'http://127.0.0.1/div', 'Dirección del servicio DIV'),
    ('EMI_INTERFAZ_DIV', 'DIV', 'Destino de la interfaz DIV'),
    ('EMI_INTERFAZ_SIE', 'SIE', 'Destino de la interfaz SIE'),
    ('EMI_GROUP_STATE_PENDING', '1', 'Estado del grupo de adquisición: pendiente'),  -- P
    ('EMI_GROUP_STATE_PROCESS', '2', 'Estado del grupo de adquisición: en proceso'),  -- P
    ('EMI_GROUP_STATE_ERROR', '3', 'Estado del grupo de adquisición: error'),  -- P
    ('EMI_SIE_STATE_PENDIENTE', 'P', 'Estado del envío a SIE: pendiente'),  -- P
    ('EMI_SIE_STATE_OK', 'OK', 'Estado del envío a SIE: correcto'),  -- P
    ('EMI_SIE_STATE_ERROR', 'E', 'Estado del envío a SIE: error'),  -- P
    ('EMI_SIE_STATE_NO_MANAGED', 'NG', 'Estado del envío a SIE: no gestionado'),  -- P
    ('EMI_DD_STR_STATUS_CORRECT', 'OK', 'Estado del envío a la oficina directiva: correcto'),  -- P
    ('EMI_DD_STR_STATUS_ERROR', 'E', 'Estado del envío a la oficina directiva: error'),  -- P
    ('EMI_DD_STR_STATUS_NOT_MANAGED', 'NG', 'Estado del envío a la oficina directiva: no gestionado'),  -- P
    -- The process states share CENEMI_HIST_GROUP.COD_STATE with the group states 1-3, which the code compares unquoted.
    ('EMI_status_proc_filter', '4', 'Estado de proceso: filtrada'),  -- P
    ('EMI_status_proc_not_filter', '5', 'Estado de proceso: no filtrada'),  -- P
    ('EMI_status_proc_sended', '6', 'Estado de proceso: enviada'),  -- P
    ('EMI_load_report_insert', 'I', 'Informe de carga: alta'),  -- P
    ('EMI_load_report_update_open', 'A', 'Informe de carga: abierta'),  -- P
    ('EMI_load_report_update_close', 'C', 'Informe de carga: cerrada'),  -- P
    ('EMI_load_report_update_error', 'E', 'Informe de carga: error'),  -- P
    ('EMI_type_fund', 'F', 'Tipo de fondo o proyecto: fondo'),
    ('EMI_type_pool', 'P', 'Tipo de fondo o proyecto: pool'),  -- P
    ('EMI_type_project', 'PR', 'Tipo de fondo o proyecto: proyecto'),  -- P
    ('EMI_type_forecast', 'PRV', 'Tipo de fondo o proyecto: previsión'),  -- P
    ('EMI_periodo_actual', 'ACT', 'Periodo actual'),  -- P
    ('EMI_periodo_proximo', 'PRX', 'Periodo próximo'),  -- P
    ('EMI_portfolio_default', '1', 'Cartera por defecto'),  -- P
    ('EMI_commercial_book_default', '1', 'Libro comercial por defecto'),  -- P
    ('EMI_deal_type_default', '1', 'Tipo de operación por defecto'),  -- P
    ('EMI_hedging_default', '1', 'Cobertura por defecto'),  -- P
    ('EMI_settlement_type_default', '1', 'Tipo de liquidación por defecto'),  -- P
    ('EMI_market_default', '1', 'Mercado por defecto'),  -- P
    ('EMI_operation_type_default', 'C', 'Tipo de operación (compra/venta) por defecto'),  -- P
    ('EMI_portfolio_default_interfase', '1', 'Cartera por defecto de la interfaz'),  -- P
    ('EMI_commercial_book_default_interfase', '1', 'Libro comercial por defecto de la interfaz'),  -- P
    ('EMI_hedging_default_interfase', '1', 'Cobertura por defecto de la interfaz'),  -- P
    ('EMI_settlement_type_default_interfase', '1', 'Tipo de liquidación por defecto de la interfaz'),  -- P
    ('EMI_market_default_interfase_interfase', '1', 'Mercado por defecto de la interfaz'),  -- P
    ('EMI_operation_type_default_interfase', 'C', 'Tipo de operación por defecto de la interfaz'),  -- P
    ('EMI_default_product_interfase', '1', 'Producto por defecto de la interfaz'),  -- P
    ('EMI_des_product_SPOT_interfase', 'SPOT', 'Descripción del producto spot de la interfaz'),
    ('EMI_des_product_SWAP_interfase', 'SWAP', 'Descripción del producto swap de la interfaz'),
    ('EMI_deal_type_spot_interfase', 'SPOT', 'Tipo de operación spot de la interfaz'),  -- P
    ('EMI_deal_type_future_interfase', 'FUT', 'Tipo de operación futuro de la interfaz'),  -- P
    ('EMI_deal_type_option_interfase', 'OPT', 'Tipo de operación opción de la interfaz'),  -- P
    ('EMI_deal_type_swap_interfase', 'SWAP', 'Tipo de operación swap de la interfaz'),  -- P
    ('EMI_deal_type_deteriorado', 'DET', 'Tipo de operación deteriorada'),  -- P
    ('EMI_deal_type_stock', 'STK', 'Tipo de operación stock'),  -- P
    ('EMI_market_default_con_bil', '1', 'Mercado por defecto de la conciliación bilateral'),  -- P
    ('EMI_settlement_type_default_con_bil', '1', 'Tipo de liquidación por defecto de la conciliación bilateral'),  -- P
    ('EMI_hedging_default_con_bil', '1', 'Cobertura por defecto de la conciliación bilateral'),  -- P
    ('EMI_commercial_book_default_con_bil', '1', 'Libro comercial por defecto de la conciliación bilateral'),  -- P
    ('EMI_portfolio_default_con_bil', '1', 'Cartera por defecto de la conciliación bilateral'),  -- P
    -- The decode lists that the acquisition writes new values to: each is the descriptor (IDTAB) its view reads back (views.sql).
    ('EMI_IDTAB_COUNTERPARTY', 'EMI_TRAD_COUNTERPARTY', 'Tabla de sistema de contrapartes'),
    ('EMI_idtab_operation_type', 'EMI_OPERATION_TYPE', 'Tabla de sistema de tipos de operación'),
    ('EMI_idtab_commodity', 'EMI_TRAD_COMMODITY', 'Tabla de sistema de materias primas'),
    ('EMI_idtab_commercial_unit', 'EMI_TRAD_COMM_UNIT', 'Tabla de sistema de unidades comerciales'),
    ('EMI_idtab_product', 'EMI_TRAD_PRODUCT', 'Tabla de sistema de productos'),
    ('EMI_idtab_type_option', 'EMI_TRAD_TYPE_OPTION', 'Tabla de sistema de tipos de opción'),
    ('EMI_idtab_region', 'EMI_TRAD_REGION', 'Tabla de sistema de regiones'),
    ('EMI_allegro_buy_type_operation', 'C', 'Tipo de operación de compra del sistema de trading'),  -- P
    ('EMI_allegro_sell_type_operation', 'V', 'Tipo de operación de venta del sistema de trading'),  -- P
    ('EMI_trading_show_group_orig', 'O', 'Grupo de operaciones mostrado: original'),  -- P
    ('EMI_trading_show_group_mirror', 'M', 'Grupo de operaciones mostrado: espejo'),  -- P
    ('EMI_trading_show_group_opposite', 'X', 'Grupo de operaciones mostrado: opuesto'),  -- P
    ('EMI_allegro_date_format', 'yyyy-MM-dd', 'Formato de fecha del sistema de trading'),
    ('EMI_allegro_file_date_format', 'yyyyMMdd', 'Formato de fecha de los ficheros del sistema de trading'),
    ('EMI_group_load_report', (SELECT TO_CHAR(ID_CORREO_GRUPO) FROM CENBDT_CORREO_GRUPOS WHERE NOMBRE_GRUPO = 'EMI_LOAD_REPORT'),
      'Grupo de correo del informe de carga'),
    ('EMI_from_load_report', 'ocen@127.0.0.1', 'Remitente del informe de carga'),  -- P
    ('EMI_subject_load_report', 'Informe de carga', 'Asunto del informe de carga'),  -- P
    ('EMI_GROUP_FUND_PROJECT', (SELECT TO_CHAR(ID_CORREO_GRUPO) FROM CENBDT_CORREO_GRUPOS WHERE NOMBRE_GRUPO = 'EMI_FUND_PROJECT'),
      'Grupo de correo de fondos y proyectos'),
    ('EMI_F_TRADING', 'F_TRADING', 'Prefijo de las columnas de operaciones diarias'),  -- P
    ('EMI_F_CELDA_HIST', 'F_CELDA_HIST', 'Prefijo de la celda del histórico'),  -- P
    ('EMI_F_COL_HIST', 'F_COL_HIST', 'Prefijo de la columna del histórico'),  -- P
    ('EMI_F_HIST_PROP', 'F_HIST_PROP', 'Prefijo de la propiedad del histórico'),  -- P
    ('EMI_F_COL_HIST_PROP', 'F_COL_HIST_PROP', 'Prefijo de la columna de la propiedad del histórico'),  -- P
    ('EMI_F_FIL_HIST_PROP', 'F_FIL_HIST_PROP', 'Prefijo de la fila de la propiedad del histórico'),  -- P
    ('EMI_OMER_AGENTE_UFG', 'UFG', 'Agente OMER UFG'),  -- P
    ('EMI_OMER_AGENTE_NGS', 'NGS', 'Agente OMER NGS'),  -- P
    ('EMI_OMER_SISTEMA', 'OMER', 'Sistema OMER'),  -- P
    ('EMI_OMER_OPERADOR', 'OPERADOR', 'Operador OMER'),  -- P
    ('EMI_OMER_COD_FICH', 'OMER', 'Código de fichero OMER'),  -- P
    ('EMI_OMER_COD_INTERFACE', 'OMER', 'Código de interfaz OMER'),  -- P
    ('EMI_OMER_DIR_UFG', 'ufg', 'Subcarpeta OMER UFG'),  -- P
    ('EMI_OMER_DIR_NGS', 'ngs', 'Subcarpeta OMER NGS'),  -- P
    ('EMI_SIE_DATE_OP_UNIT', '1', 'Unidad operativa de la fecha SIE'),  -- P
    ('EMI_SIE_DATE_OPLNK_FUNCTION', '1', 'Función de fecha SIE del sistema de trading'),  -- P
    ('EMI_SIE_NIF_UF', '0', 'NIF de la unidad SIE'),  -- P
    ('EMI_DESCRIPTION_PERIOD_SIE', 'PERIODO', 'Descripción del periodo SIE'),  -- P
    ('EMI_INDICATOR_DAY_SHORT', 'D', 'Indicador de día (corto)'),
    ('EMI_INDICATOR_DAY_LONG', 'DIA', 'Indicador de día (largo)'),
    ('EMI_INDICATOR_MONTH_SHORT', 'M', 'Indicador de mes (corto)'),
    ('EMI_INDICATOR_MONTH_LONG', 'MES', 'Indicador de mes (largo)'),
    ('EMI_INDICATOR_YEAR_SHORT', 'A', 'Indicador de año (corto)'),
    ('EMI_INDICATOR_YEAR_LONG', 'ANO', 'Indicador de año (largo)'),
    ('EMI_INDICADOR_MEDIDA', 'MED', 'Tipo de indicador: medida'),  -- P
    ('EMI_INDICADOR_FECHA', 'FEC', 'Tipo de indicador: fecha'),  -- P
    ('EMI_INDICADOR_TEXTO', 'TXT', 'Tipo de indicador: texto'),  -- P
    ('EMI_INDICADOR_FECHA_GRUPO', 'FGR', 'Tipo de indicador: fecha de grupo'),  -- P
    ('EMI_INDICADOR_CALCULADO', 'CAL', 'Tipo de indicador: calculado'),  -- P
    ('EMI_INDICADOR_DOUBLE', 'DBL', 'Tipo de indicador: número'),  -- P
    ('EMI_tipo_measures_batch', '3,4', 'Tipos de medida del recálculo (separados por comas): los dos que trata CenEmiRecalcMeasuresBatch, 3 BDM y 4 Excel'),
    ('EMI_GECO_REPORT_TYPE_DOCUMENT', 'INFORME', 'Tipo de documento del informe GECO'),  -- P
    ('EMI_GECO_NAME_FIELD_SEARCH_ADLLEGRO', 'NAME', 'Campo de búsqueda GECO'),  -- P
    ('EMI_GECO_METADATA_DATE_CREATION', 'DATE_CREATION', 'Metadato de fecha de creación GECO'),  -- P
    ('EMI_GECO_METADATA_DATE_FORMAT', 'yyyy-MM-dd', 'Formato de la fecha de creación GECO'),  -- P
    ('EMI_FIELD_TRADE_CATEGORY_CARBON', 'CARBON', 'Categoría de operación: carbono'),  -- P
    ('EMI_FIELD_TRADE_CATEGORY_CICLOS', 'CICLOS', 'Categoría de operación: ciclos')  -- P
  ) C(K, V, D)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE G WHERE G.GLOBAL_CTE = C.K AND G.MODULOS = 'EMI');

-- The interfaces that 005_emi launches, on an EMI module interface.
-- EMISIONES_CO2: the deals file of the emissions acquisition (CenEmiAcquisitionHelper, EMI-04), a file interface read from
-- the folder /tmp/ocen/emi/co2 of this machine (under java.io.tmpdir, as seed_man.sql's folders) whose files start with
-- "co2", one deal a line, ";" between its 16 fields in the order the helper reads them (a first record "000000" carries the
-- filter date as its sixth field; the trade date is named FECHA, so the reader adds no date of the file name to a record);
-- a file read is renamed with the prefix "Hist". The helper then renames it again on the
-- interface's machine by FTP (this machine). EMI_Interfaz_Acq_EmisionesCO2 lists the interfaces by id (the helper parses
-- each as a number), so it takes this one's. No file shows the folder, names or account: the plainest.
-- OMER: the web service the market operator's files are fetched from (CenEmiBatchGetFiles, EMI-04; EMI_OMER_COD_INTERFACE), a
-- web-service interface on this machine taking the request "peticion" and answering "respuesta" with the files as
-- attachments, its types the request classes of com.cydenex.ocen.bdi.comun.servlets. No file shows the address, operation
-- or namespace: the plainest.
INSERT INTO CENBDT_MOD_INTERFASE (ID_MOD_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, MODULO_ORIGEN, MODULO_DESTINO, ACTIVO_FLAG, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_MOD_INTERFASE, CURRENT_TIMESTAMP, 'seed_emi.sql', 'EMI', 'EMI', 'S', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_MOD_INTERFASE WHERE MODULO_ORIGEN = 'EMI' AND MODULO_DESTINO = 'EMI' AND COD_USUARIO_ACT = 'seed_emi.sql');
INSERT INTO CENBDT_INTERFASE (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, COD_INTERFASE, DES_INTERFASE, ID_CLASE_INTERFASE, ID_MOD_INTERFASE,
    ACTIVO_FLAG, BATCH_FLAG, ON_LINE_FLAG, DIRECTO_FLAG, LOG_FLAG, FLG_CONV_FEC_RET, FLG_NOACTIVO_RET_VACIO, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_INTERFASE, CURRENT_TIMESTAMP, 'seed_emi.sql', V.COD, V.DES, V.CLASE, M.ID_MOD_INTERFASE,
    'S', 'S', 'S', 'N', 'N', 0, 0, 1
  FROM (VALUES ('EMISIONES_CO2', 'Adquisición de operaciones de emisiones', 4), ('OMER', 'Ficheros del operador del mercado', 7)) V(COD, DES, CLASE)
  JOIN CENBDT_MOD_INTERFASE M ON M.MODULO_ORIGEN = 'EMI' AND M.MODULO_DESTINO = 'EMI' AND M.COD_USUARIO_ACT = 'seed_emi.sql'
  WHERE V.COD NOT IN (SELECT COD_INTERFASE FROM CENBDT_INTERFASE WHERE COD_INTERFASE IS NOT NULL);
INSERT INTO CENBDT_INTERFASE_FICHERO (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, TIPO_ACCESO, RUTA_ACCESO, NOMBRE_MAQUINA, NOMBRE_FICHERO,
    USUARIO_ACCESO, PASSWORD_ACCESO, PUERTO_FTP, BORRAR_FICHERO_ORIGEN, RENOMBRAR_FICHERO, PREFIJO_RENOMBRAR, CHECK_SIZE, OPTIMIST_LOCK)
  SELECT I.ID_INTERFASE, CURRENT_TIMESTAMP, 'seed_emi.sql', '1', '/tmp/ocen/emi/co2', '127.0.0.1', 'co2', 'ocen', 'ocen', 21, 0, 1, 'Hist', 0, 1
  FROM CENBDT_INTERFASE I WHERE I.COD_INTERFASE = 'EMISIONES_CO2'
  AND NOT EXISTS (SELECT 1 FROM CENBDT_INTERFASE_FICHERO F WHERE F.ID_INTERFASE = I.ID_INTERFASE);
UPDATE CENBDT_INTERFASE_FICHERO SET CAMPOS_VUELTA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE CAMPOS_VUELTA IS NULL AND COD_USUARIO_ACT = 'seed_emi.sql';
UPDATE CENBDT_INTERFASE_FICHERO SET SEP_CAMPOS_VUELTA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE SEP_CAMPOS_VUELTA IS NULL AND COD_USUARIO_ACT = 'seed_emi.sql';
INSERT INTO CENBDT_INTERFASE_WEBSERVICE (ID_INTERFASE, WEBSERVICE_URL, SERVICE_NAME, OPERACION, FLG_GET_ATTACHMENT, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT I.ID_INTERFASE, 'http://127.0.0.1/omer', 'http://127.0.0.1/omer', 'obtenerFicheros', 1, CURRENT_TIMESTAMP, 'seed_emi.sql', 1
  FROM CENBDT_INTERFASE I WHERE I.COD_INTERFASE = 'OMER'
  AND NOT EXISTS (SELECT 1 FROM CENBDT_INTERFASE_WEBSERVICE W WHERE W.ID_INTERFASE = I.ID_INTERFASE);
UPDATE CENBDT_INTERFASE_WEBSERVICE SET CAMPOS_IDA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE CAMPOS_IDA IS NULL AND COD_USUARIO_ACT = 'seed_emi.sql';
UPDATE CENBDT_INTERFASE_WEBSERVICE SET CLASE_DATOS_IDA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE CLASE_DATOS_IDA IS NULL AND COD_USUARIO_ACT = 'seed_emi.sql';
UPDATE CENBDT_INTERFASE_WEBSERVICE SET CAMPOS_VUELTA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE CAMPOS_VUELTA IS NULL AND COD_USUARIO_ACT = 'seed_emi.sql';
UPDATE CENBDT_INTERFASE_WEBSERVICE SET CLASE_DATOS_VUELTA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE CLASE_DATOS_VUELTA IS NULL AND COD_USUARIO_ACT = 'seed_emi.sql';
UPDATE CENBDT_INTERFASE_WEBSERVICE SET CLASE_TIPO_COMPUESTO = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE CLASE_TIPO_COMPUESTO IS NULL AND COD_USUARIO_ACT = 'seed_emi.sql';
UPDATE CENBDT_INTERFASE_WEBSERVICE SET NMS_URI_TIPO_COMPUESTO = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE NMS_URI_TIPO_COMPUESTO IS NULL AND COD_USUARIO_ACT = 'seed_emi.sql';
UPDATE CENBDT_INTERFASE_WEBSERVICE SET LOCAL_PART_TIPO_COMPUESTO = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE LOCAL_PART_TIPO_COMPUESTO IS NULL AND COD_USUARIO_ACT = 'seed_emi.sql';
INSERT INTO CENBDT_INTERF_LISTA_DATOS (ID_DATO, ORDEN, FEC_HOR_ACT, COD_USUARIO_ACT, DATO, OPTIMIST_LOCK)
  SELECT CASE V.LISTA WHEN 'CV' THEN F.CAMPOS_VUELTA ELSE F.SEP_CAMPOS_VUELTA END, V.ORDEN, CURRENT_TIMESTAMP, 'seed_emi.sql', V.DATO, 1
  FROM (VALUES ('CV', 1, 'ID_DEAL'), ('CV', 2, 'COMMERCIAL_UNIT'), ('CV', 3, 'COUNTERPARTY'), ('CV', 4, 'QUANTITY'), ('CV', 5, 'OPERATION_TYPE'),
    ('CV', 6, 'DELIVERY_DATE'), ('CV', 7, 'FECHA'), ('CV', 8, 'COMMODITY'), ('CV', 9, 'AMOUNT'), ('CV', 10, 'FEES'), ('CV', 11, 'PRICE'),
    ('CV', 12, 'EXPIRATION_DATE'), ('CV', 13, 'PREMIUM'), ('CV', 14, 'STRIKE'), ('CV', 15, 'TYPE_OPTION'), ('CV', 16, 'REGION'),
    ('SEP', 1, ';')) V(LISTA, ORDEN, DATO)
  JOIN CENBDT_INTERFASE_FICHERO F ON F.COD_USUARIO_ACT = 'seed_emi.sql'
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_INTERF_LISTA_DATOS D WHERE D.ID_DATO = CASE V.LISTA WHEN 'CV' THEN F.CAMPOS_VUELTA ELSE F.SEP_CAMPOS_VUELTA END AND D.ORDEN = V.ORDEN);
INSERT INTO CENBDT_INTERF_LISTA_DATOS (ID_DATO, ORDEN, FEC_HOR_ACT, COD_USUARIO_ACT, DATO, OPTIMIST_LOCK)
  SELECT CASE V.LISTA WHEN 1 THEN W.CAMPOS_IDA WHEN 2 THEN W.CLASE_DATOS_IDA WHEN 3 THEN W.CAMPOS_VUELTA WHEN 4 THEN W.CLASE_DATOS_VUELTA
      WHEN 5 THEN W.CLASE_TIPO_COMPUESTO WHEN 6 THEN W.NMS_URI_TIPO_COMPUESTO ELSE W.LOCAL_PART_TIPO_COMPUESTO END,
    V.ORDEN, CURRENT_TIMESTAMP, 'seed_emi.sql', V.DATO, 1
  FROM (VALUES (1, 1, 'peticion'), (2, 1, '[Lcom.cydenex.ocen.bdi.comun.servlets.Peticion;'),
    (3, 1, 'respuesta'), (4, 1, '[Lcom.cydenex.ocen.bdi.comun.servlets.RespuestaPeticion;'),
    (5, 1, 'com.cydenex.ocen.bdi.comun.servlets.Peticion'), (5, 2, 'com.cydenex.ocen.bdi.comun.servlets.ParametroPeticion'),
    (5, 3, 'com.cydenex.ocen.bdi.comun.servlets.RespuestaPeticion'),
    (6, 1, 'http://127.0.0.1/omer'), (6, 2, 'http://127.0.0.1/omer'), (6, 3, 'http://127.0.0.1/omer'),
    (7, 1, 'Peticion'), (7, 2, 'ParametroPeticion'), (7, 3, 'RespuestaPeticion')) V(LISTA, ORDEN, DATO)
  JOIN CENBDT_INTERFASE_WEBSERVICE W ON W.COD_USUARIO_ACT = 'seed_emi.sql'
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_INTERF_LISTA_DATOS D WHERE D.ORDEN = V.ORDEN AND D.ID_DATO = CASE V.LISTA WHEN 1 THEN W.CAMPOS_IDA
    WHEN 2 THEN W.CLASE_DATOS_IDA WHEN 3 THEN W.CAMPOS_VUELTA WHEN 4 THEN W.CLASE_DATOS_VUELTA WHEN 5 THEN W.CLASE_TIPO_COMPUESTO
    WHEN 6 THEN W.NMS_URI_TIPO_COMPUESTO ELSE W.LOCAL_PART_TIPO_COMPUESTO END);
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'EMI_Interfaz_Acq_EmisionesCO2', TO_CHAR(I.ID_INTERFASE),
    'Interfaces de adquisición de emisiones (ids separados por comas)', 'EMI', 0, CURRENT_TIMESTAMP, 'tibco', 1
  FROM CENBDT_INTERFASE I WHERE I.COD_INTERFASE = 'EMISIONES_CO2'
  AND NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE G WHERE G.GLOBAL_CTE = 'EMI_Interfaz_Acq_EmisionesCO2' AND G.MODULOS = 'EMI');

-- EMI_INDICADORES, EMI_DIMENSIONES: the files of the scheduled indicator and dimension sends (CenEmiBatchIndicadores,
-- CenEmiBatchDimensiones, EMI-13), which a send row (CENEMI_BATCH_INDICADORES_SEND.COD_INTERFASE) names by code: output-file
-- interfaces that write the values as given (DIRECTO_FLAG) into the folder /tmp/ocen/emi of this machine under the name the
-- batch gives. A line holds as many values as the interface has fields; no file shows a report's columns, so each ships with
-- one (a value a line), which an installation widens to its reports. No file shows the codes or the folder: the plainest.
INSERT INTO CENBDT_INTERFASE (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, COD_INTERFASE, DES_INTERFASE, ID_CLASE_INTERFASE, ID_MOD_INTERFASE,
    ACTIVO_FLAG, BATCH_FLAG, ON_LINE_FLAG, DIRECTO_FLAG, LOG_FLAG, FLG_CONV_FEC_RET, FLG_NOACTIVO_RET_VACIO, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_INTERFASE, CURRENT_TIMESTAMP, 'seed_emi.sql', V.COD, V.DES, 6, M.ID_MOD_INTERFASE, 'S', 'S', 'S', 'S', 'N', 0, 0, 1
  FROM (VALUES ('EMI_INDICADORES', 'Envío de indicadores'), ('EMI_DIMENSIONES', 'Envío de dimensiones')) V(COD, DES)
  JOIN CENBDT_MOD_INTERFASE M ON M.MODULO_ORIGEN = 'EMI' AND M.MODULO_DESTINO = 'EMI' AND M.COD_USUARIO_ACT = 'seed_emi.sql'
  WHERE V.COD NOT IN (SELECT COD_INTERFASE FROM CENBDT_INTERFASE WHERE COD_INTERFASE IS NOT NULL);
INSERT INTO CENBDT_INTERFASE_FICH_SAL (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, TIPO_ACCESO, RUTA_ACCESO, NOMBRE_FICHERO, SALTO_LINEA, MANDAR_FICHERO_CONFIRM, OPTIMIST_LOCK)
  SELECT I.ID_INTERFASE, CURRENT_TIMESTAMP, 'seed_emi.sql', '1', '/tmp/ocen/emi', LOWER(I.COD_INTERFASE) || '.txt', '\n', 0, 1
  FROM CENBDT_INTERFASE I WHERE I.COD_INTERFASE IN ('EMI_INDICADORES', 'EMI_DIMENSIONES')
  AND NOT EXISTS (SELECT 1 FROM CENBDT_INTERFASE_FICH_SAL F WHERE F.ID_INTERFASE = I.ID_INTERFASE);
UPDATE CENBDT_INTERFASE_FICH_SAL SET CAMPOS_IDA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE CAMPOS_IDA IS NULL AND COD_USUARIO_ACT = 'seed_emi.sql';
UPDATE CENBDT_INTERFASE_FICH_SAL SET SEP_CAMPOS_IDA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE SEP_CAMPOS_IDA IS NULL AND COD_USUARIO_ACT = 'seed_emi.sql';
INSERT INTO CENBDT_INTERF_LISTA_DATOS (ID_DATO, ORDEN, FEC_HOR_ACT, COD_USUARIO_ACT, DATO, OPTIMIST_LOCK)
  SELECT CASE V.LISTA WHEN 1 THEN F.CAMPOS_IDA ELSE F.SEP_CAMPOS_IDA END, 1, CURRENT_TIMESTAMP, 'seed_emi.sql', V.DATO, 1
  FROM (VALUES (1, 'VALOR'), (2, ';')) V(LISTA, DATO)
  JOIN CENBDT_INTERFASE_FICH_SAL F ON F.COD_USUARIO_ACT = 'seed_emi.sql'
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_INTERF_LISTA_DATOS D WHERE D.ID_DATO = CASE V.LISTA WHEN 1 THEN F.CAMPOS_IDA ELSE F.SEP_CAMPOS_IDA END);

-- The configuration of the emissions management report (CENEMI_REPORT_CONF), which a report (CENEMI_REPORT.ID_REPORT_CONF) names
-- and CenEmiJasperReportServlet reads (EMI-12): the design InformeGestionEmisiones (005_emi/src/main/jasperreports, compiled
-- into the reports folder of reportsPath) and the class whose getData gives its rows. No screen writes this table and no
-- file shows a row: the one design and data class the code has.
INSERT INTO CENEMI_REPORT_CONF (ID_REPORT_CONF, TEMPLATE_NAME, CLASS_NAME, CREATE_DATE, UPDATE_DATE, UPDATE_PROGRAM, UPDATE_USER, OPTIMIST_LOCK)
  SELECT COALESCE(MAX(ID_REPORT_CONF), 0) + 1, 'InformeGestionEmisiones.jasper', 'com.cydenex.ocen.emi.reports.domain.CenEmiReportManagementSupportHelper',
    CURRENT_DATE, CURRENT_DATE, 'seed_emi.sql', 'tibco', 1 FROM CENEMI_REPORT_CONF
  HAVING COUNT(CASE WHEN TEMPLATE_NAME = 'InformeGestionEmisiones.jasper' THEN 1 END) = 0;

-- Reference code 13 (CENBDT_REF_COD_PARAM): the name that stands for the current date in the date formulas of CENBDT_FOR
-- (CenEmiDateHelper.obtainDateInFormula puts the reference date in its place; CenBdiDateFunctionsHelper makes it the column
-- alias of that date, so it must be a plain name, not SYSDATE). P: no file shows the name; this is the key's own.
INSERT INTO CENBDT_REF_COD_PARAM (COD_CLAVE, FEC_HOR_ACT, COD_USUARIO_ACT, CODIGO, DESCRIPCION, OPTIMIST_LOCK)
  SELECT 13, CURRENT_TIMESTAMP, 'tibco', 'FECHA_ACTUAL', 'Fecha actual en las fórmulas de fecha', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 13);

-- Log-monitor processes (CENBDT_LOG_CONFIG): the codes under which the batch programs of 005_emi register their runs
-- (CenBdiLogMonitor.initExecution), found in the calls of the code; each active and allowed to run (ENABLE_EXECUTION 1),
-- with no log file of its own, as seed_bdi.sql ships those of 001_bdi. DESCRIPTION names the classes that register.
INSERT INTO CENBDT_LOG_CONFIG (ID_LOG_CONFIG, FEC_HOR_ACT, TYPE, MODULE, CODE, DESCRIPTION, ACTIVE, ENABLE_EXECUTION, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_LOG_CONFIG, CURRENT_TIMESTAMP, P.T, P.M, P.C, P.D, 1, 1, 1 FROM (VALUES
    ('OCENEMIINDDIM', 'EMI', 'BATCH', 'CenEmiBatchDimensiones'),
    ('OCENEMIINDICADOR', 'EMI', 'BATCH', 'CenEmiBatchIndicadores'),
    ('OCENHISTEMI', 'EMI', 'BATCH', 'CenEmiGenerateHistData')) P(C, M, T, D)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_LOG_CONFIG WHERE CODE = P.C);
