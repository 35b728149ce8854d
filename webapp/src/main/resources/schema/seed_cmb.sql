-- Configuration rows that 003_combustibles reads by key (CenCmbShared.getGlobalCte*, MODULOS 'CMB').
-- Each row is written only where its key is missing.

-- Constants of fuels
-- P: no file shows a value; this is the plainest one that lets the code run.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, C.K, C.V, C.D, 'CMB', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES
    ('CMB_module_id', 'CMB', 'Identificador del módulo de combustibles'),
    ('ID_UNIQUE_STORE', '1', 'Almacén único de los contratos de combustible'),  -- P
    ('ID_UNIQUE_ELEM_ALMAC', '1', 'Elemento de almacenamiento único de los contratos de combustible'),  -- P
    ('CMB_historics_entity_shipment', 'SHP', 'Entidad del histórico de embarques (CenCmbShared.ENTITY_SHIPMENT)'),
    ('CMB_top_type_docum_regul', 'RT', 'Prefijo del código de las regularizaciones take-or-pay'),  -- P
    ('CMB_WORKMANAGER_GENERATE_ALL_RATIOS', 'wm/default', 'WorkManager de la generación de ratios'),
    ('CMB_GP_budget_status_validated', 'VAL', 'Estado del presupuesto: validado'),  -- P
    ('CMB_GP_budget_status_draft', 'BOR', 'Estado del presupuesto: borrador'),  -- P
    ('CMB_SUBTRACT_NUM_MONTHS_TO_CLOSE', '1', 'Meses que se restan para el cierre'),  -- P
    ('CMB_central_element_type_bdi', 'CEN', 'Tipo de elemento BDI de la central (CenCmbShared.CMB_central_element_type_bdi)'),
    ('CMB_group_element_type_bdi', 'GRU', 'Tipo de elemento BDI del grupo (CenCmbShared.CMB_group_element_type_bdi)'),
    ('CMB_SUBTYPE_COAL_IMPORT', '2', 'Subtipo de combustible carbón de importación (CenCmbShared.SUBTYPE_FUEL_IMPORTACION)'),
    ('CMB_TYPE_COAL_IMPORT', '1', 'Tipo de combustible carbón (CenCmbShared.TYPE_FUEL_CARBON)'),
    ('CMB_exist_differentiating', 'N', 'Diferenciador de existencias'),  -- P
    ('CMB_rat_storage_element_quality', 'CEL', 'Calidad del elemento de almacenamiento de los ratios (CenCmbShared.RATIO_QUALITY_CRITERIA_STORAGE_ELEMENT)'),
    ('CMB_type_ratio_firm', 'FIR', 'Tipo de ratio firme (CenCmbShared.COD_TIPO_RATIO_FIRM)'),
    ('CMB_DD_STATUS_NOT_SEND', 'NE', 'Oficina directiva: no enviado'),  -- P
    ('CMB_DD_STATUS_RESPONSE_PENDING', 'PR', 'Oficina directiva: respuesta pendiente'),  -- P
    ('CMB_DD_STATUS_OK', 'OK', 'Oficina directiva: correcto'),  -- P
    ('CMB_DD_STATUS_ERROR', 'E', 'Oficina directiva: error'),  -- P
    ('CMB_DD_STATUS_NOT_MANAGED', 'NG', 'Oficina directiva: no gestionado'),  -- P
    ('CMB_DD_STR_STATUS_OK', 'OK', 'Respuesta de la oficina directiva: correcto'),  -- P
    ('CMB_DD_STR_STATUS_PCS_ERROR', 'PCS_ERROR', 'Respuesta de la oficina directiva: error de proceso'),  -- P
    ('CMB_DD_STR_STATUS_USV_ERROR', 'USV_ERROR', 'Respuesta de la oficina directiva: error de validación'),  -- P
    ('CMB_DD_STR_STATUS_RESPONSE_PENDING', 'RESPONSE_PENDING', 'Respuesta de la oficina directiva: pendiente'),  -- P
    ('CMB_DD_STR_STATUS_ERROR', 'ERROR', 'Respuesta de la oficina directiva: error'),  -- P
    ('CMB_DD_STR_STATUS_NOT_MANAGED', 'NOT_MANAGED', 'Respuesta de la oficina directiva: no gestionado'),  -- P
    ('CMB_DD_STR_STATUS_CORRECT', 'CORRECT', 'Respuesta de la oficina directiva: correcta'),  -- P
    ('CMB_DD_IND_MONEY_EUR', 'EUR', 'Indicador de moneda euro'),  -- P
    ('CMB_DD_IND_INCURRED_MONTHLY', 'M', 'Indicador de incurrido mensual'),  -- P
    ('CMB_DD_IND_INCURRED_ACCUMULATED', 'A', 'Indicador de incurrido acumulado'),  -- P
    ('CMB_DD_IND_REPORT_ID', '1', 'Informe de la oficina directiva'),  -- P
    ('CMB_DD_IND_VALUE_DIV_FACTOR', '1', 'Factor de división de los valores'),  -- P
    ('CMB_DD_UNIT_ID_EUR', 'EUR', 'Unidad euro'),  -- P
    ('CMB_DD_MAGNITUDE_ID_EUR', 'EUR', 'Magnitud euro'),  -- P
    ('CMB_DD_MAGNITUDE_ID_MPCS', 'MPCS', 'Magnitud MWh PCS'),  -- P
    ('CMB_DD_UNIT_ID_THERMS', 'TH', 'Unidad termia'),  -- P
    ('CMB_DD_UNIT_PHUNITS', 'UF', 'Unidad física'),  -- P
    ('CMB_Subtype_GN', '6', 'Subtipo de combustible gas natural'),  -- P
    ('CMB_Subtype_Gasoleo', '4', 'Subtipo de combustible gasóleo (CenCmbShared.SUBTYPE_FUEL_GASOLEO)'),
    ('CMB_DD_UNIT_ID_WH', 'WH', 'Unidad Wh'),  -- P
    ('CMB_DD_UNIT_ID_M3', 'M3', 'Unidad m3'),  -- P
    ('CMB_DD_UNIT_ID_T', 'T', 'Unidad tonelada'),  -- P
    ('CMB_COD_TERM_EN_PCI', 'PCI', 'Término de energía PCI (CenCmbShared.TERM_EN_PCI)'),
    ('CMB_DD_STRUCTURE_YEAR', '2024', 'Año de la estructura'),  -- P
    ('CMB_DD_FUEL_CONS_TERM', 'FUEL_CONS_TERM', 'Indicador: consumo de combustible en termias'),  -- P
    ('CMB_DD_FUEL_CONS_PHUNITS', 'FUEL_CONS_PHUNITS', 'Indicador: consumo de combustible en unidades físicas'),  -- P
    ('CMB_DD_FUEL_CONS_KEUR', 'FUEL_CONS_KEUR', 'Indicador: consumo de combustible en miles de euros'),  -- P
    ('CMB_DD_FUEL_OUTS_TERM', 'FUEL_OUTS_TERM', 'Indicador: salidas de combustible en termias'),  -- P
    ('CMB_DD_FUEL_PURC_TERM', 'FUEL_PURC_TERM', 'Indicador: compras de combustible en termias'),  -- P
    ('CMB_DD_FUEL_PURC_PHUNITS', 'FUEL_PURC_PHUNITS', 'Indicador: compras de combustible en unidades físicas'),  -- P
    ('CMB_DD_FUEL_PURC_KEUR', 'FUEL_PURC_KEUR', 'Indicador: compras de combustible en miles de euros'),  -- P
    ('CMB_DD_FUEL_EXIS_TERM', 'FUEL_EXIS_TERM', 'Indicador: existencias en termias'),  -- P
    ('CMB_DD_FUEL_EXIS_PHUNITS', 'FUEL_EXIS_PHUNITS', 'Indicador: existencias en unidades físicas'),  -- P
    ('CMB_DD_FUEL_EXIS_KEUR', 'FUEL_EXIS_KEUR', 'Indicador: existencias en miles de euros'),  -- P
    ('CMB_DD_OUTS_REGU_TERM', 'OUTS_REGU_TERM', 'Indicador: regularización de salidas en termias'),  -- P
    ('CMB_DD_CONS_REGU_PHUNITS', 'CONS_REGU_PHUNITS', 'Indicador: regularización de consumos en unidades físicas'),  -- P
    ('CMB_DD_PURC_REGU_TERM', 'PURC_REGU_TERM', 'Indicador: regularización de compras en termias'),  -- P
    ('CMB_DD_PURC_REGU_PHUNITS', 'PURC_REGU_PHUNITS', 'Indicador: regularización de compras en unidades físicas'),  -- P
    ('CMB_DD_EXIS_REGU_TERM', 'EXIS_REGU_TERM', 'Indicador: regularización de existencias en termias'),  -- P
    ('CMB_DD_EXIS_REGU_PHUNITS', 'EXIS_REGU_PHUNITS', 'Indicador: regularización de existencias en unidades físicas'),  -- P
    ('CMB_DD_EXIS_REGU_KEUR', 'EXIS_REGU_KEUR', 'Indicador: regularización de existencias en miles de euros'),  -- P
    ('CMB_DD_FUEL_EXPE_TERM', 'FUEL_EXPE_TERM', 'Indicador: expediciones en termias'),  -- P
    ('CMB_DD_FUEL_EXPE_PHUNITS', 'FUEL_EXPE_PHUNITS', 'Indicador: expediciones en unidades físicas'),  -- P
    ('CMB_DD_FUEL_TRAS_TERM', 'FUEL_TRAS_TERM', 'Indicador: trasvases en termias'),  -- P
    ('CMB_DD_FUEL_TRAS_PHUNITS', 'FUEL_TRAS_PHUNITS', 'Indicador: trasvases en unidades físicas'),  -- P
    ('CMB_DD_PEAJES_FIJOS', 'PEAJES_FIJOS', 'Indicador: peajes fijos'),  -- P
    ('CMB_DD_PEAJES_VARIABLES', 'PEAJES_VARIABLES', 'Indicador: peajes variables'),  -- P
    ('CMB_DIV_USER_LOGIN', 'ocen', 'Usuario del servicio DIV'),  -- P
    ('CMB_DIV_USER_PASSWORD', 'ocen', 'Clave del servicio DIV'),  -- P
    ('CMB_DIV_MSG_TYPE_DAILY_ENT', 'DAILY_ENT', 'Tipo de mensaje DIV: entradas diarias'),  -- P
    ('CMB_DIV_MSG_TYPE_DAILY_CON', 'DAILY_CON', 'Tipo de mensaje DIV: consumos diarios'),  -- P
    ('CMB_DIV_MSG_TYPE_MONTH_ENT', 'MONTH_ENT', 'Tipo de mensaje DIV: entradas mensuales'),  -- P
    ('CMB_DIV_MSG_TYPE_MONTH_CON', 'MONTH_CON', 'Tipo de mensaje DIV: consumos mensuales'),  -- P
    ('CMB_DIV_MSG_TYPE_MARGIN', 'MARGIN', 'Tipo de mensaje DIV: margen'),  -- P
    ('CMB_DIV_COMP_TYPE_SIE_ACC', 'SIE_ACC', 'Componente DIV: contabilidad SIE'),  -- P
    ('CMB_DIV_COMP_TYPE_SIE_RET', 'SIE_RET', 'Componente DIV: retrocesión SIE'),  -- P
    ('CMB_DIV_COMP_TYPE_OFF_CTRL', 'OFF_CTRL', 'Componente DIV: control de oficina'),  -- P
    ('CMB_DIV_COMP_TYPE_MCD', 'MCD', 'Componente DIV: margen de contribución diario'),  -- P
    ('CMB_DIV_SYSTEM_PROCEDENCE', 'OCEN', 'Sistema de procedencia DIV'),  -- P
    ('CMB_DIV_OCEN_SEQ_PREFIX', 'OCEN', 'Prefijo de la secuencia DIV'),  -- P
    ('CMB_DIV_WS_ENDPOINT', 'http://127.0.0.1/div', 'Dirección del servicio DIV'),
    ('CMB_USE_DIV_INTERFACE', '0', 'Uso de la interfaz DIV (1 la activa)'),
    ('CMB_DESC_FUEL_CONS_TERM', 'Consumo de combustible (termias)', 'Descripción del indicador'),  -- P
    ('CMB_DESC_FUEL_CONS_PHUNITS', 'Consumo de combustible (unidades físicas)', 'Descripción del indicador'),  -- P
    ('CMB_DESC_FUEL_CONS_KEUR', 'Consumo de combustible (kEUR)', 'Descripción del indicador'),  -- P
    ('CMB_DESC_FUEL_OUTS_TERM', 'Salidas de combustible (termias)', 'Descripción del indicador'),  -- P
    ('CMB_DESC_FUEL_PURC_TERM', 'Compras de combustible (termias)', 'Descripción del indicador'),  -- P
    ('CMB_DESC_FUEL_PURC_KEUR', 'Compras de combustible (kEUR)', 'Descripción del indicador'),  -- P
    ('CMB_DESC_FUEL_PURC_PHUNITS', 'Compras de combustible (unidades físicas)', 'Descripción del indicador'),  -- P
    ('CMB_DESC_FUEL_EXIS_TERM', 'Existencias (termias)', 'Descripción del indicador'),  -- P
    ('CMB_DESC_FUEL_EXIS_KEUR', 'Existencias (kEUR)', 'Descripción del indicador'),  -- P
    ('CMB_DESC_FUEL_EXIS_PHUNITS', 'Existencias (unidades físicas)', 'Descripción del indicador'),  -- P
    ('CMB_DESC_OUTS_REGU_TERM', 'Regularización de salidas (termias)', 'Descripción del indicador'),  -- P
    ('CMB_DESC_CONS_REGU_PHUNITS', 'Regularización de consumos (unidades físicas)', 'Descripción del indicador'),  -- P
    ('CMB_DESC_PURC_REGU_TERM', 'Regularización de compras (termias)', 'Descripción del indicador'),  -- P
    ('CMB_DESC_PURC_REGU_PHUNITS', 'Regularización de compras (unidades físicas)', 'Descripción del indicador'),  -- P
    ('CMB_DESC_EXIS_REGU_TERM', 'Regularización de existencias (termias)', 'Descripción del indicador'),  -- P
    ('CMB_DESC_EXIS_REGU_PHUNITS', 'Regularización de existencias (unidades físicas)', 'Descripción del indicador'),  -- P
    ('CMB_DESC_FUEL_EXPE_TERM', 'Expediciones (termias)', 'Descripción del indicador'),  -- P
    ('CMB_DESC_FUEL_EXPE_PHUNITS', 'Expediciones (unidades físicas)', 'Descripción del indicador'),  -- P
    ('CMB_DESC_FUEL_TRAS_TERM', 'Trasvases (termias)', 'Descripción del indicador'),  -- P
    ('CMB_DESC_FUEL_TRAS_PHUNITS', 'Trasvases (unidades físicas)', 'Descripción del indicador'),  -- P
    ('CMB_DESC_EXIS_REGUL_KEUR', 'Regularización de existencias (kEUR)', 'Descripción del indicador'),  -- P
    ('CMB_SIE_CC_OPENLINK_USER', 'ocen', 'Usuario de la interfaz SIE'),  -- P
    ('CMB_SIE_CC_OPENLINK_PASSWORD', 'ocen', 'Clave de la interfaz SIE'),  -- P
    ('CMB_SIE_CC_ACCOUNTING_SYSTEM', 'SIE', 'Sistema contable SIE'),  -- P
    ('CMB_SIE_CC_ACCOUNTING_USER', 'ocen', 'Usuario contable SIE'),  -- P
    ('CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES', 'EC', 'Tipo de operación SIE: entradas en central'),  -- P
    ('CMB_SIE_CC_TIPO_OPER_EC_IE', 'EC_IE', 'Tipo de operación SIE: entradas en central de carbón de importación'),  -- P
    ('CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES', 'EP', 'Tipo de operación SIE: entradas en puerto'),  -- P
    ('CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS', 'CN', 'Tipo de operación SIE: consumos'),  -- P
    ('CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS', 'PF', 'Tipo de operación SIE: peajes fijos'),  -- P
    ('CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS', 'PV', 'Tipo de operación SIE: peajes variables'),  -- P
    ('CMB_SIE_CC_TIPO_OPER_CO', 'CO', 'Tipo de operación SIE: compras en central'),  -- P
    ('CMB_SIE_CC_TIPO_OPER_CI', 'CI', 'Tipo de operación SIE: compras en central de carbón de importación'),  -- P
    ('CMB_SIE_CC_TIPO_OPER_CP', 'CP', 'Tipo de operación SIE: compras de carbón en puerto'),  -- P
    ('CMB_SIE_CC_TIPO_OPER_CB', 'CB', 'Tipo de operación SIE: compras Bocamina'),  -- P
    ('CMB_SIE_CC_ACCOUNTING_INTERFACE_CODE', 'SIE_ACCOUNTING', 'Interfaz SIE: contabilidad'),  -- P
    ('CMB_SIE_CC_BACKDOWN_INTERFACE_CODE', 'SIE_BACKDOWN', 'Interfaz SIE: retrocesión'),  -- P
    ('CMB_SIE_CC_MOVEMENTS_INTERFACE_CODE', 'SIE_MOVEMENTS', 'Interfaz SIE: movimientos'),  -- P
    ('CMB_SIE_CC_BALANCE_INTERFACE_CODE', 'SIE_BALANCE', 'Interfaz SIE: saldos'),  -- P
    ('CMB_SIE_CC_FIRST_ACCOUNTING_PERIOD_INTERFACE_CODE', 'SIE_FIRST_PERIOD', 'Interfaz SIE: primer periodo contable'),  -- P
    ('CMB_SIE_CC_DATA_INVOICE_FILE_INTERFACE_CODE', 'SIE_INVOICE_FILE', 'Interfaz SIE: fichero de datos de facturas'),  -- P
    ('CMB_SIE_CC_INVOICE_ROUTE_INTERFACE_CODE', 'SIE_INVOICE_ROUTE', 'Interfaz SIE: ruta de facturas'),  -- P
    ('CMB_SIE_CC_SEND_CONFORMITY_PROCESS_CODE', 'SIE_CONFORMITY', 'Interfaz SIE: envío de conformidad'),  -- P
    ('CMB_SIE_CC_INVOICE_ANNULMENT_INTERFACE_CODE', 'SIE_INVOICE_ANNULMENT', 'Interfaz SIE: anulación de facturas'),  -- P
    ('CMB_SIE_CC_OPERATIVE_UNIT', '1', 'Unidad operativa SIE'),  -- P
    ('CMB_COD_TIPO_REVISION_MONTHLY', 'M', 'Tipo de revisión mensual'),  -- P
    ('CMB_CENTRAL_CON_OPERACIONES_EI', '0', 'Central con operaciones de entradas de importación'),  -- P
    ('CMB_COMPANY_SIE_ANLLARES', '0', 'Empresa SIE de la central Anllares'),  -- P
    ('CMB_COMPANY_SIE_UFG', '0', 'Empresa SIE UFG'),  -- P
    ('CMB_N_SUMIN_UFG_ANLLARES', '0', 'Suministro UFG de Anllares'),  -- P
    ('CMB_N_SUMIN_UFG_ANLLARES_CV', '0', 'Suministro UFG de Anllares (CV)'),  -- P
    ('CMB_SIE_SYSTEM_ORIGIN', 'OCEN', 'Sistema de origen SIE'),  -- P
    ('CMB_TYPE_OUTPUT_EXIST_CENT', 'EC', 'Tipo de salida: existencias de central'),  -- P
    ('CMB_act_V2015_RQ18_Bocamina', 'false', 'Requisito 18 de 2015 (Bocamina)'),
    ('CMB_fuel_subtype_HC_coke_petr', '3', 'Subtipo de combustible coque de petróleo (CenCmbShared.SUBTYPE_FUEL_PETROLEO)'),
    ('CMB_fuel_subtype_coal_import_cv', '8', 'Subtipo de combustible carbón de importación CV (CenCmbShared.SUBTYPE_FUEL_IMPORTACION_CV)'),
    ('CMB_DD_MAGNITUDE_ID_CENT_PCI', 'PCI', 'Magnitud PCI de la central'),  -- P
    ('CMB_DD_UNIT_ID_EUR_THERMS', 'EUR_TH', 'Unidad euros por termia'),  -- P
    ('CMB_MCD_IND_REPORT_ID', '1', 'Informe del margen de contribución diario'),  -- P
    ('CMB_MCD_STRING_UNIT_DIV', 'EUR', 'Unidad DIV del margen de contribución diario'),  -- P
    ('CMB_ID_UP_TOTAL_COMPANY', 'TOTAL', 'Sufijo (tras el código de empresa) de la UP de las líneas del total de la empresa del margen diario'),  -- P
    ('CMB_COD_AGGR_TECH_CC', 'CC', 'Sufijo (tras el código de empresa) de la agrupación técnica de ciclo combinado del margen diario (CENCMB_CONFIG_DESPACHO.ID_UP_AGGR_TECH)'),  -- P
    ('CMB_days_ago', '1', 'Días hacia atrás del día del margen diario (1: ayer, como dice el código)'),
    ('CMB_MCD_FUEL_CONS_CEUR_TERM', 'MCD_FUEL_CONS_CEUR_TERM', 'Indicador MCD: consumo en céntimos por termia'),  -- P
    ('CMB_MCD_FUEL_CONS_TERM', 'MCD_FUEL_CONS_TERM', 'Indicador MCD: consumo en termias'),  -- P
    ('CMB_MCD_TECH_CONS_KEUR', 'MCD_TECH_CONS_KEUR', 'Indicador MCD: consumo técnico en kEUR'),  -- P
    ('CMB_MCD_TECH_CONS_MWHPCS', 'MCD_TECH_CONS_MWHPCS', 'Indicador MCD: consumo técnico en MWh PCS'),  -- P
    ('CMB_MCD_TECH_CONS_TERM', 'MCD_TECH_CONS_TERM', 'Indicador MCD: consumo técnico en termias'),  -- P
    ('CMB_MCD_TOLLS_KEUR', 'MCD_TOLLS_KEUR', 'Indicador MCD: peajes en kEUR'),  -- P
    ('CMB_DESC_MCD_FUEL_CONS_CEUR_TERM', 'Consumo de combustible (céntimos/termia)', 'Descripción del indicador MCD'),  -- P
    ('CMB_DESC_MCD_FUEL_CONS_TERM', 'Consumo de combustible (termias)', 'Descripción del indicador MCD'),  -- P
    ('CMB_DESC_MCD_TECH_CONS_KEUR', 'Consumo técnico (kEUR)', 'Descripción del indicador MCD'),  -- P
    ('CMB_DESC_MCD_TECH_CONS_MWHPCS', 'Consumo técnico (MWh PCS)', 'Descripción del indicador MCD'),  -- P
    ('CMB_DESC_MCD_TECH_CONS_TERM', 'Consumo técnico (termias)', 'Descripción del indicador MCD'),  -- P
    ('CMB_DESC_MCD_TOLLS_KEUR', 'Peajes (kEUR)', 'Descripción del indicador MCD'),  -- P
    ('CMB_MCD_PAST_INCURRED_DAILY', 'PAST_INCURRED_DAILY', 'Dato MCD: incurrido diario del año anterior'),  -- P
    ('CMB_MCD_PAST_INCURRED_MONTHLY_DAILY', 'PAST_INCURRED_MONTHLY_DAILY', 'Dato MCD: incurrido mensual del año anterior'),  -- P
    ('CMB_MCD_PAST_INCURRED_ACCUMULATED_DAILY', 'PAST_INCURRED_ACCUMULATED_DAILY', 'Dato MCD: incurrido acumulado del año anterior'),  -- P
    ('CMB_MCD_PAST_INTERANNUAL_DAILY_365', 'PAST_INTERANNUAL_DAILY_365', 'Dato MCD: interanual del año anterior'),  -- P
    ('CMB_MCD_REAL_INCURRED_DAILY', 'REAL_INCURRED_DAILY', 'Dato MCD: incurrido diario real'),  -- P
    ('CMB_MCD_REAL_INCURRED_MONTHLY_DAILY', 'REAL_INCURRED_MONTHLY_DAILY', 'Dato MCD: incurrido mensual real'),  -- P
    ('CMB_MCD_REAL_INCURRED_ACCUMULATED_DAILY', 'REAL_INCURRED_ACCUMULATED_DAILY', 'Dato MCD: incurrido acumulado real'),  -- P
    ('CMB_MCD_REAL_INTERANNUAL_DAILY_365', 'REAL_INTERANNUAL_DAILY_365', 'Dato MCD: interanual real'),  -- P
    ('CMB_MCD_TOTAL_INCURRED_DAILY', 'TOTAL_INCURRED_DAILY', 'Dato MCD: incurrido diario total'),  -- P
    ('CMB_MCD_TOTAL_INCURRED_MONTHLY_DAILY', 'TOTAL_INCURRED_MONTHLY_DAILY', 'Dato MCD: incurrido mensual total'),  -- P
    ('CMB_MCD_TOTAL_INCURRED_ACCUMULATED_DAILY', 'TOTAL_INCURRED_ACCUMULATED_DAILY', 'Dato MCD: incurrido acumulado total'),  -- P
    ('CMB_MCD_TOTAL_INTERANNUAL_DAILY_365', 'TOTAL_INTERANNUAL_DAILY_365', 'Dato MCD: interanual total'),  -- P
    ('CMB_fuel_type_element_type', '105', 'Característica BDI del tipo de combustible (CenCmbShared.CMB_fuel_type_element_type)'),
    ('CMB_fuel_subtype_element_type', '106', 'Característica BDI del subtipo de combustible (CenCmbShared.CMB_fuel_subtype_element_type)'),
    ('CMB_fuel_element_type', '107', 'Característica BDI del combustible (CenCmbShared.CMB_fuel_element_type)'),
    ('CMB_fuel_type_element_type_PILA', '140', 'Característica BDI del tipo de combustible de la pila (CenCmbShared)'),
    ('CMB_fuel_subtype_element_type_PILA', '141', 'Característica BDI del subtipo de combustible de la pila (CenCmbShared)'),
    ('CMB_fuel_element_type_PILA', '142', 'Característica BDI del combustible de la pila (CenCmbShared)'),
    ('CMB_park_st_element_type_bdi', 'PAR', 'Tipo de elemento BDI del parque (CenCmbShared.CMB_park_st_element_type_bdi)'),
    ('CMB_pila_st_element_type_bdi', 'PIL', 'Tipo de elemento BDI de la pila (CenCmbShared.CMB_pila_st_element_type_bdi)'),
    ('CMB_tank_st_element_type_bdi', 'TAN', 'Tipo de elemento BDI del tanque (CenCmbShared.CMB_tank_st_element_type_bdi)'),
    ('CMB_group_element_type', 'GRU', 'Tipo de elemento BDI del grupo (CenCmbShared.CMB_group_element_type_bdi)'),
    ('CMB_group_technology', '109', 'Característica BDI de la tecnología del grupo (CenCmbShared.BDI_GROUP_CHAR_TECHNOLOGY)'),
    ('CMB_COD_TIPO_GRUPO_CC', 'CC', 'Tecnología de grupo de ciclo combinado'),  -- P
    ('CMB_del_state_delivery_pen', 'PEN', 'Estado de entrega: pendiente (CenCmbShared.STATE_DELIVERY_PENDING)'),
    ('CMB_del_state_delivery_nor', 'NOR', 'Estado de entrega: normal (CenCmbShared.STATE_DELIVERY_NORMAL)'),
    ('CMB_del_state_delivery_lev', 'LEV', 'Estado de entrega: levantada (CenCmbShared.STATE_DELIVERY_LIFT)'),
    ('CMB_del_state_delivery_con', 'CON', 'Estado de entrega: convertida (CenCmbShared.STATE_DELIVERY_CONVERT)'),
    ('CMB_del_state_delivery_tra', 'TRA', 'Estado de entrega: en tránsito (CenCmbShared.STATE_DELIVERY_TRANSIT)'),
    ('CMB_del_movement_del', 'ENT', 'Movimiento: entrega (CenCmbShared.COD_TIPO_MOVIMIENTO_DELIVERY)'),
    ('CMB_del_movement_exp', 'EXP', 'Movimiento: expedición (CenCmbShared.COD_TIPO_MOVIMIENTO_EXPEDITION)'),
    ('CMB_del_movement_sale', 'VEN', 'Movimiento: venta'),  -- P
    ('CMB_del_point_origin', 'ORI', 'Punto de entrega: origen'),  -- P
    ('CMB_del_mean_belt', 'CIN', 'Medio de entrega: cinta'),  -- P
    ('CMB_req_udsumin_state_abi', 'ABI', 'Estado de la unidad de suministro: abierta (CenCmbShared.SU_STATE_OPEN)'),
    ('CMB_req_udsumin_state_bor', 'BOR', 'Estado de la unidad de suministro: borrador (CenCmbShared.SU_STATE_DRAFT)'),
    ('CMB_req_udsumin_state_can', 'CAN', 'Estado de la unidad de suministro: cancelada (CenCmbShared.SU_STATE_CANCEL)'),
    ('CMB_req_udsumin_state_cer', 'CER', 'Estado de la unidad de suministro: cerrada (CenCmbShared.SU_STATE_CLOSE)'),
    ('CMB_req_udsumin_state_cfi', 'CFI', 'Estado de la unidad de suministro: cierre físico (CenCmbShared.SU_STATE_PHYSIC)'),
    ('CMB_req_udsumin_state_cur', 'CUR', 'Estado de la unidad de suministro: en curso (CenCmbShared.SU_STATE_VALID)'),
    ('CMB_agr_udsumin_state_bor', 'BOR', 'Estado de la agrupación de unidades de suministro: borrador'),  -- P
    ('CMB_agr_udsumin_state_val', 'VAL', 'Estado de la agrupación de unidades de suministro: validada'),  -- P
    ('CMB_agr_udsumin_state_cur', 'CUR', 'Estado de la agrupación de unidades de suministro: en curso'),  -- P
    ('CMB_agr_udsumin_state_cer', 'CER', 'Estado de la agrupación de unidades de suministro: cerrada'),  -- P
    ('CMB_req_request_state_ace', 'ACE', 'Estado de la petición: aceptada (CenCmbShared.FP_ACCEPTED)'),
    ('CMB_req_request_state_cer', 'CER', 'Estado de la petición: cerrada (CenCmbShared.FP_CLOSED)'),
    ('CMB_req_request_state_env', 'ENV', 'Estado de la petición: enviada (CenCmbShared.FP_SENT)'),
    ('CMB_req_request_state_rec', 'REC', 'Estado de la petición: en recepción (CenCmbShared.FP_RECEPTING)'),
    ('CMB_cont_request_code', 'PET', 'Tipo de solicitud: petición (CenCmbShared.REQUEST_FUELS_REQUEST_TYPE)'),
    ('CMB_cont_nomination_code', 'NOM', 'Tipo de solicitud: nominación (CenCmbShared.NOMINACION_FUELS_REQUEST_TYPE)'),
    ('CMB_cont_programming_code', 'PRO', 'Tipo de solicitud: programación (CenCmbShared.PROGRAMMING_FUELS_REQUEST_TYPE)'),
    ('CMB_fuel_contracts_state_signed', 'FIR', 'Estado del contrato: firmado (CenCmbShared.STATE_CONTRACT_FIRMED)'),
    ('CMB_fuel_contracts_state_valid', 'VIG', 'Estado del contrato: vigente (CenCmbShared.STATE_CONTRACT_VALID)'),
    ('CMB_fuel_contracts_state_in_progress', 'CUR', 'Estado del contrato: en curso (CenCmbShared.STATE_CONTRACT_COURSE)'),
    ('CMB_fuel_contracts_type_frame', 'MAR', 'Tipo de contrato: marco (CenCmbShared.FRAME_CONTRACT_TYPE)'),
    ('CMB_fuel_contracts_type_supply', 'SUM', 'Tipo de contrato: suministro (CenCmbShared.SUPPLY_CONTRACT_TYPE)'),
    ('CMB_fuel_contracts_type_punctual', 'PUN', 'Tipo de contrato: puntual (CenCmbShared.PUNCTUAL_CONTRACT_TYPE)'),
    ('CMB_fuel_contracts_type_invoicing_fa', 'FA', 'Facturación real: prefactura (CenCmbShared.TYPE_BILLING_PREBILL)'),
    ('CMB_fuel_contracts_type_invoicing_cp', 'CP', 'Facturación real: compromiso de pago (CenCmbShared.TYPE_BILLING_COMPR)'),
    ('CMB_fuel_contracts_delivery_den_un', 'UN', 'Distribución de entregas uniforme (CenCmbShared.UNIFORM_DELIVERY_DISTRIBUTION)'),
    ('CMB_fuel_contracts_price_type_vae', 'VAE', 'Tipo de precio VAE'),  -- P
    ('CMB_contract_su_agrupacion', 'AGR', 'Gestión del contrato por agrupación de unidades de suministro'),  -- P
    ('CMB_contract_cantidad_anual_contractual', 'CAC', 'Característica del contrato: cantidad anual contractual'),  -- P
    ('CMB_contract_cantidad_diaria_maxima', 'CDM', 'Característica del contrato: cantidad diaria máxima'),  -- P
    ('CMB_su_concept_free', 'LI', 'Concepto de la unidad de suministro: libre (CenCmbShared.SU_CONCEPT_FREE)'),
    ('CMB_su_concept_fuel', 'CC', 'Concepto de la unidad de suministro: combustible (CenCmbShared.SU_CONCEPT_FUEL)'),
    ('CMB_su_concept_service', 'CS', 'Concepto de la unidad de suministro: servicio (CenCmbShared.SU_CONCEPT_SERVICE)'),
    ('CMB_su_type_us_buy', 'CO', 'Tipo de unidad de suministro: compra (CenCmbShared.SU_TYPE_BUY)'),
    ('CMB_su_type_us_sale', 'VE', 'Tipo de unidad de suministro: venta (CenCmbShared.SU_TYPE_SA)'),
    ('CMB_su_type_us_between', 'EA', 'Tipo de unidad de suministro: entre almacenes (CenCmbShared.SU_TYPE_EA)'),
    ('CMB_su_type_us_storage', 'AL', 'Tipo de unidad de suministro: almacén (CenCmbShared.SU_TYPE_AL)'),
    ('CMB_su_frame_type_central', 'EC', 'Tipo de marco: almacén en central (CenCmbShared.TYPE_STORAGE_CENTRAL)'),
    ('CMB_su_frame_type_origin', 'EO', 'Tipo de marco: almacén de origen (CenCmbShared.TYPE_STORAGE_ORIGIN)'),
    ('CMB_su_frame_type_intermediate', 'IN', 'Tipo de marco: almacén intermedio (CenCmbShared.TYPE_STORAGE_INTERMEDIATE)'),
    ('CMB_su_frame_type_sale', 'VE', 'Tipo de marco: venta'),  -- P
    ('CMB_su_crit_contab_se', 'SE', 'Criterio contable: salida de existencias (CenCmbShared.CMB_TIPO_OPER_SALIDA_EXISTENCIAS)'),
    ('CMB_su_exped_mode_gen', 'GEN', 'Modo de expedición: general'),  -- P
    ('CMB_ORIGIN_OUTPUT_ELEMENT', 'ELE', 'Origen de la salida: elemento de almacenamiento'),  -- P
    ('CMB_ORIGIN_OUTPUT_SU_FRAME', 'MAR', 'Origen de la salida: marco de la unidad de suministro'),  -- P
    ('CMB_service_type_flete', 'FLE', 'Tipo de contrato de servicio: flete'),  -- P
    ('CMB_sc_type_transport', 'TRA', 'Tipo de contrato de servicio: transporte (CenCmbShared.TIPO_CONTRATO_SERVICIOS_TRANSPORTE)'),
    ('CMB_sc_definition_general', 'GEN', 'Definición de condición: general (CenCmbShared.CONDITION_DEFINITION_GENERAL)'),
    ('CMB_sc_definition_concept', 'CON', 'Definición de condición: concepto (CenCmbShared.CONDITION_DEFINITION_CONCEPT)'),
    ('CMB_historics_entity_supply_units', 'USU', 'Entidad del histórico: unidades de suministro (CenCmbShared.ENTITY_SUPPLY_UNITS)'),
    ('CMB_historics_entity_supply_units_group', 'AGR', 'Entidad del histórico: agrupación de unidades de suministro'),  -- P
    ('CMB_historics_entity_nomination_fuel', 'NOM', 'Entidad del histórico: nominación (CenCmbShared.ENTITY_NOMINATION_FUEL)'),
    ('CMB_historics_entity_programming_fuel', 'PRO', 'Entidad del histórico: programación (CenCmbShared.ENTITY_PROGRAMMING_FUEL)'),
    ('CMB_state_bill_register', 'REG', 'Estado de la factura: registrada (CenCmbShared.STATE_BILL_REGISTRATED)'),
    ('CMB_state_bill_asociated', 'ASO', 'Estado de la factura: asociada (CenCmbShared.STATE_BILL_ASOCIATED)'),
    ('CMB_state_bill_cancel', 'ANU', 'Estado de la factura: anulada (CenCmbShared.STATE_BILL_ANNULLED)'),
    ('CMB_state_prebill_calculated', 'CAL', 'Estado de la prefactura: calculada (CenCmbShared.STATE_PREBILL_GENERATED)'),
    ('CMB_state_prebill_annulated', 'ANU', 'Estado de la prefactura: anulada (CenCmbShared.STATE_PREBILL_ANNULLED)'),
    ('CMB_state_prebill_contabilizated', 'CON', 'Estado de la prefactura: contabilizada (CenCmbShared.STATE_PREBILL_COUNTED)'),
    ('CMB_bill_com_pay_generated', 'GEN', 'Estado del compromiso de pago: generado (CenCmbShared.STATE_COMMITMENT_GENERATED)'),
    ('CMB_bill_com_pay_annul', 'ANU', 'Estado del compromiso de pago: anulado (CenCmbShared.STATE_COMMITMENT_ANNULLED)'),
    ('CMB_bill_com_pay_endorse', 'VIS', 'Estado del compromiso de pago: visado (CenCmbShared.STATE_COMMITMENT_VISA)'),
    ('CMB_bill_com_pay_pre_endorse', 'PEN', 'Estado del compromiso de pago: pendiente de visado (CenCmbShared.STATE_COMMITMENT_PENDING)'),
    ('CMB_EST_FM_REGISTRADA', 'REG', 'Estado de la factura multiconcepto: registrada'),
    ('CMB_EST_FM_PREASOCIADA', 'PRE', 'Estado de la factura multiconcepto: preasociada'),  -- P
    ('CMB_EST_FM_ANULADA', 'ANU', 'Estado de la factura multiconcepto: anulada'),
    ('CMB_type_deviation_asociation', 'PAS', 'Tipo de desvío: por asociación (CenCmbShared.TYPE_DEVIATION_BY_ASSOCIATION)'),
    ('CMB_type_ratio_contable', 'CON', 'Tipo de ratio: contable (CenCmbShared.COD_TIPO_RATIO_CONTABLE)'),
    ('CMB_con_type_consume_simple', 'SIM', 'Tipo de consumo: simple (CenCmbShared.COD_TIPO_CONSUME_SIMPLE)'),
    ('CMB_periodicity_hourly', 'HOR', 'Periodicidad horaria (CenCmbShared.PERIOD_HOURLY)'),
    ('CMB_periodicity_daily', 'DIA', 'Periodicidad diaria (CenCmbShared.PERIOD_DAILY)'),
    ('CMB_periodicity_weekly', 'SEM', 'Periodicidad semanal (CenCmbShared.PERIOD_WEEKLY)'),
    ('CMB_periodicity_monthly', 'MEN', 'Periodicidad mensual (CenCmbShared.PERIOD_MONTHLY)'),
    ('CMB_periodicity_quarterly', 'TRI', 'Periodicidad trimestral (CenCmbShared.PERIOD_QUARTELY)'),
    ('CMB_periodicity_halfyearly', 'SMT', 'Periodicidad semestral (CenCmbShared.PERIOD_HALFYEARLY)'),
    ('CMB_periodicity_yearly', 'ANU', 'Periodicidad anual (CenCmbShared.PERIOD_YEARLY)'),
    ('CMB_PERIOD_ANUAL', '1', 'Periodo de arrastre de derechos: anual (años)'),  -- P
    ('CMB_PERIOD_BIANUAL', '2', 'Periodo de arrastre de derechos: bianual (años)'),  -- P
    ('CMB_PERIOD_TRIANUAL', '3', 'Periodo de arrastre de derechos: trianual (años)'),  -- P
    ('CMB_PERIOD_CUATRIANUAL', '4', 'Periodo de arrastre de derechos: cuatrianual (años)'),  -- P
    ('CMB_PERIOD_QUINQUENA', '5', 'Periodo de arrastre de derechos: quinquenal (años)'),  -- P
    ('CMB_PERIOD_SEPTENAL', '7', 'Periodo de arrastre de derechos: septenal (años)'),  -- P
    ('CMB_OPERACION_TRASPASOS', 'TR', 'Operación contable: traspasos (CenCmbShared.CMB_TIPO_OPER_TRASPASO)'),
    ('CMB_OPERACION_SALIDA_EXISTENCIAS', 'SE', 'Operación contable: salida de existencias (CenCmbShared.CMB_TIPO_OPER_SALIDA_EXISTENCIAS)'),
    ('CMB_OPERACION_IMPUESTO_ESPECIAL_GAS', 'IC', 'Operación contable: impuesto especial (CenCmbShared.CMB_TIPO_OPER_IMPUESTO_ESPECIAL)'),
    ('CMB_OPERACION_EXPEDICIONES', 'EX', 'Operación contable: expediciones'),  -- P
    ('CMB_SIE_CC_TIPO_OPER_SPECIAL_TAX', 'IC', 'Tipo de operación SIE: impuesto especial (CenCmbShared.CMB_TIPO_OPER_IMPUESTO_ESPECIAL)'),
    ('CMB_SIE_CC_TIPO_OPER_MARGENES', 'MA', 'Tipo de operación SIE: márgenes'),  -- P
    ('CMB_SIE_CC_TIPO_OPER_PORT_REGUL', 'RP', 'Tipo de operación SIE: regularización en puerto (CenCmbShared.CMB_TIPO_OPER_REGUL_EXIST_MERMAS)'),
    ('CMB_COD_TYPE_EXPENDITURRE_FIXED', 'FI', 'Tipo de gasto: fijo (CenCmbShared.COD_TIPO_PENALIZ_FIXED)'),
    ('CMB_COD_TYPE_EXPENDITURRE_VARIA', 'VA', 'Tipo de gasto: variable (CenCmbShared.COD_TIPO_PENALIZ_VBLE)'),
    ('CMB_scheme_value_prefact', 'PF', 'Esquema contable: prefactura (CenCmbShared.PREFIX_IDENTIFIER_CONTRACT_PREBILL)'),
    ('CMB_scheme_value_comppag', 'CP', 'Esquema contable: compromiso de pago (CenCmbShared.TYPE_BILLING_COMPR)'),
    ('CMB_scheme_value_factura', 'FA', 'Esquema contable: factura (CenCmbShared.TYPE_BILLING_PREBILL)'),
    ('CMB_scheme_value_anupref', 'ANPF', 'Esquema contable: anulación de prefactura'),  -- P
    ('CMB_scheme_value_anucomp', 'ANCP', 'Esquema contable: anulación de compromiso de pago'),  -- P
    ('CMB_scheme_value_anufact', 'ANFA', 'Esquema contable: anulación de factura'),  -- P
    ('CMB_scheme_value_anufact_desvio', 'ANFD', 'Esquema contable: anulación de factura por desvío'),  -- P
    ('CMB_scheme_value_fact_mtcp', 'FM', 'Esquema contable: factura multiconcepto'),  -- P
    ('CMB_scheme_value_anufact_mtcp', 'ANFM', 'Esquema contable: anulación de factura multiconcepto'),  -- P
    ('CMB_scheme_value_vaexisp', 'VEP', 'Esquema contable: valoración de existencias positiva'),  -- P
    ('CMB_scheme_value_vaexisn', 'VEN', 'Esquema contable: valoración de existencias negativa'),  -- P
    ('CMB_scheme_value_saldo', 'SA', 'Esquema contable: saldo'),  -- P
    ('CMB_scheme_value_transf', 'TR', 'Esquema contable: traspaso (CenCmbShared.CMB_TIPO_OPER_TRASPASO)'),
    ('CMB_scheme_value_consumo', 'CO', 'Esquema contable: consumo'),  -- P
    ('CMB_CC_ESQUEMA_PF', 'PF', 'Esquema del cierre contable: prefactura (CenCmbShared.PREFIX_IDENTIFIER_CONTRACT_PREBILL)'),
    ('CMB_CC_ESQUEMA_CP', 'CP', 'Esquema del cierre contable: compromiso de pago (CenCmbShared.PREFIX_IDENTIFIER_CONTRACT_COMMITMENT)'),
    ('CMB_CC_ESQUEMA_ANPF', 'ANPF', 'Esquema del cierre contable: anulación de prefactura'),  -- P
    ('CMB_CC_ESQUEMA_ANCP', 'ANCP', 'Esquema del cierre contable: anulación de compromiso de pago'),  -- P
    ('CMB_CC_ESQUEMA_CO', 'CO', 'Esquema del cierre contable: consumo'),  -- P
    ('CMB_CC_ESQUEMA_SA', 'SA', 'Esquema del cierre contable: saldo'),  -- P
    ('CMB_note_state_no_send', 'NE', 'Estado del apunte SAP: no enviado'),  -- P
    ('CMB_note_state_send', 'ENV', 'Estado del apunte SAP: enviado'),  -- P
    ('CMB_note_state_moved_back', 'RET', 'Estado del apunte SAP: retrocedido'),  -- P
    ('CMB_envio_SAP_tipo_ENTREGA', 'ENT', 'Envío a SAP: entrega (CenCmbShared.ENTITY_DELIVERY_FUEL)'),
    ('CMB_envio_SAP_tipo_DESVIO', 'DES', 'Envío a SAP: desvío (CenCmbShared.ENTITY_DEVIATION)'),
    ('CMB_envio_SAP_tipo_COMP_TRANS', 'CT', 'Envío a SAP: compra en tránsito'),  -- P
    ('CMB_envio_SAP_tipo_REG_BILL', 'RFA', 'Envío a SAP: regularización de factura (CenCmbShared.TYPE_DEVIATION_REGUL_BILL)'),
    ('CMB_envio_SAP_tipo_REG_CONSUMO', 'RC', 'Envío a SAP: regularización de consumo'),  -- P
    ('CMB_envio_SAP_tipo_REG_EXIST', 'RE', 'Envío a SAP: regularización de existencias (CenCmbShared.CMB_TIPO_OPER_REGUL_EXIST)'),
    ('CMB_envio_SAP_tipo_REG_EXIST_INT', 'RI', 'Envío a SAP: regularización de existencias en almacén intermedio'),  -- P
    ('CMB_TIPO_ENVIOS_SIST_ECON', 'SE', 'Tipo de envío al sistema económico'),  -- P
    ('CMB_TIPO_ENVIOS_SIST_ECON_DETAIL', 'SED', 'Tipo de envío al sistema económico: detalle'),  -- P
    ('CMB_COD_TIPO_REVISION_WITHOUT_REVISION', 'SR', 'Tipo de revisión de la previsión de pago: sin revisión'),  -- P
    ('CMB_SAP_COUNT_TYPE_RS', 'RS', 'Tipo de cuenta SAP RS'),  -- P
    ('CMB_SAP_COUNT_TYPE_TK', 'TK', 'Tipo de cuenta SAP TK'),  -- P
    ('CMB_SAP_COUNT_TYPE_FD', 'FD', 'Tipo de cuenta SAP FD'),  -- P
    ('CMB_SAP_SOCIETY_GAS_NATURAL_ENABLED', 'N', 'Sociedades de gas natural en SAP'),  -- P
    ('CMB_SAP_SOCIETY_GAS_NATURAL_SDG', 'SDG', 'Sociedad SAP de gas natural SDG'),  -- P
    ('CMB_SAP_SOCIETY_GAS_NATURAL_GENERACION', 'GNG', 'Sociedad SAP de gas natural generación'),  -- P
    ('CMB_parque_cod_envio', '1', 'Código de envío del parque'),  -- P
    ('CMB_Codigo_centro_origen', '0', 'Código del centro de origen'),  -- P
    ('CLASS_DOCUMENT_FIELD_ESTIMATED', 'ES', 'Clase de documento SAP: estimado'),  -- P
    ('CLASS_DOCUMENT_FIELD_REAL', 'RE', 'Clase de documento SAP: real'),  -- P
    ('CMB_TEXTO_REGULARIZACION', 'Regularización', 'Texto del apunte de regularización'),  -- P
    ('CMB_mode_new', 'N', 'Modo alta (CenCmbShared.NEW)'),
    ('CMB_scope_emp', 'EMP', 'Ámbito: empresa (CenCmbShared.CMB_enterprise_element_type)'),
    ('CMB_scope_com', 'COM', 'Ámbito: común'),  -- P
    ('CMB_top_state_cur', 'CUR', 'Estado de los derechos take-or-pay: en curso'),  -- P
    ('CMB_top_state_ago', 'AGO', 'Estado de los derechos take-or-pay: agotados'),  -- P
    ('CMB_Type_GN', '2', 'Tipo de combustible del gas natural: hidrocarburos (CenCmbShared.TYPE_FUEL_HIDROCARBUROS)'),
    ('CMB_Fuel_GN', '0', 'Combustible gas natural'),  -- P
    ('CMB_comb_caliza', '0', 'Combustible caliza'),  -- P
    ('CMB_fuel_type_coal_import_cv', '1', 'Tipo de combustible carbón de importación CV (CenCmbShared.TYPE_FUEL_CARBON)'),
    ('CMB_fuel_subtype_coal_import', '2', 'Subtipo de combustible carbón de importación (CenCmbShared.SUBTYPE_FUEL_IMPORTACION)'),
    ('CMB_GP_currency_euro', '1', 'Moneda euro'),  -- P
    ('CMB_GP_tipo_desglose_central', 'CEN', 'Desglose del presupuesto por central (CenCmbShared.CMB_central_element_type_bdi)'),
    ('CMB_GP_tipo_desglose_grupo', 'GRU', 'Desglose del presupuesto por grupo (CenCmbShared.CMB_group_element_type_bdi)'),
    ('CMB_GP_tipo_compra_necesaria', 'NEC', 'Tipo de compra del presupuesto: necesaria'),  -- P
    ('CMB_GP_tipo_compra_comprometida', 'COM', 'Tipo de compra del presupuesto: comprometida'),  -- P
    ('CMB_GP_tipo_elemento_combustibles', 'COM', 'Tipo de elemento del presupuesto: combustibles (CenCmbShared.TYPE_PREBILL_FUEL)'),
    ('CMB_GP_budget_type_incurrido', 'INC', 'Tipo de presupuesto: incurrido'),  -- P
    ('CMB_BUDGET_TYPE_ENERGY_ELECTRIC', 'ELE', 'Tipo de energía del presupuesto: eléctrica'),  -- P
    ('CMB_BUDGET_TYPE_ENERGY_TERMIC', 'TER', 'Tipo de energía del presupuesto: térmica'),  -- P
    ('CMB_NAM_CHARACTS_FUEL', '107', 'Característica BDI del combustible (CenCmbShared.BDI_ELEMENT_CHAR_FUEL)'),
    ('CMB_NAM_CHARACTS_FUEL_TYPE', '105', 'Característica BDI del tipo de combustible (CenCmbShared.BDI_ELEMENT_CHAR_TYPE_FUEL)'),
    ('CMB_NAM_CHARACTS_FUEL_SUBTYPE', '106', 'Característica BDI del subtipo de combustible (CenCmbShared.BDI_ELEMENT_CHAR_SUBTYPE_FUEL)'),
    ('CMB_TYPE_ELEMENT_PRICE_QUALITY_PARAM', 'PCM', 'Elemento de precio del parámetro de calidad (CenCmbShared.BUYING_PRICE)'),
    ('CMB_concept_market_type_change_type', 'TC', 'Tipo de concepto de mercado: tipo de cambio'),  -- P
    ('CMB_concept_market_type_index', 'IND', 'Tipo de información de mercado: índice'),  -- P
    ('CMB_TIPO_DEFINICION_VBLE', 'VBLE', 'Tipo de definición de concepto de mercado: variable'),  -- P
    ('CMB_PRETIPO_CONT_VENTAS', 'VEN', 'Pretipo de contrato: ventas'),  -- P
    ('CMB_MOSTRAR_TODAS_US_CFI_CIERRE_CONTABLE', 'N', 'Mostrar todas las unidades de suministro en cierre físico en el cierre contable (compara con S)'),
    ('CMB_ACTIVATE_INTERFACE_MAM', '0', 'Interfaz con medio ambiente (1 la activa)'),
    ('CMB_ACTIVE_ENCODE_TEXT', 'N', 'Codificación del texto de los correos'),  -- P
    ('CMB_SET_CHARSET', 'UTF-8', 'Juego de caracteres de los correos'),
    ('CMB_SET_ENCODING', 'UTF-8', 'Codificación de los correos'),
    ('CMB_VALOR_PARAM_CANTIDAD_ARRANQUE', '0', 'Parámetro de cantidad de arranque'),  -- P
    ('CMB_ratio_value_transit_deliveries_by_central', 'CEN', 'Valoración de entregas en tránsito por central'),  -- P
    ('CMB_ratio_value_transit_deliveries_by_frame', 'MAR', 'Valoración de entregas en tránsito por marco'),  -- P
    ('CMB_ratio_value_transit_deliveries_by_total', 'TOT', 'Valoración de entregas en tránsito por total'),  -- P
    ('CMB_nom_report_date_format_values', 'dd/MM/yyyy', 'Formato de fecha del informe de nominaciones'),  -- P
    ('CMB_nom_report_format_values', '#,##0.00', 'Formato numérico del informe de nominaciones'),  -- P
    ('CMB_NOMBRE_FICHERO_PREVISION_HISTORICO', 'prevision', 'Inicio del nombre del fichero de previsión histórico'),  -- P
    ('CMB_ODIM_EXTENSION_FILE', '.txt', 'Extensión de los ficheros ODIM (con su punto: CenCmbSendODIMBatch la añade a la fecha)'),  -- P
    ('VALIDATE_EXIST_PREFACT_FOR_CENTRALS', '0', 'Centrales que exigen prefactura (separadas por ;)'),  -- P
    ('VALIDATE_EXIST_PREFACT_FOR_SUBTYPE_FUEL', '6', 'Subtipo de combustible sin prefactura (gas natural, CMB_Subtype_GN)'),  -- P
    ('CMB_GCAL_HHV_GJ', '4.1868', 'Factor Gcal a GJ'),
    ('CMB_GCAL_HHV_MMCF', '0.252', 'Factor Gcal a MMCF'),  -- P
    ('CMB_KWH_M3NH', '11.7', 'kWh por m3(n)'),  -- P
    ('CMB_Kwh_Pcs_a_Termias_Pci', '0.774', 'Factor kWh PCS a termias PCI'),  -- P
    ('CMB_sim_concept_value_merma', '0', 'Factor de merma de la simulación'),  -- P
    ('CMB_sim_concept_value_merma_regas', '0', 'Factor de merma de regasificación de la simulación'),  -- P
    ('CMB_WORKMANAGER_ACCOUNTING_RATIO', 'wm/default', 'WorkManager del ratio contable'),
    ('CMB_WORKMANAGER_ANNUL_ALL_RATIOS', 'wm/default', 'WorkManager de la anulación de ratios'),
    ('CMB_WORKMANAGER_CALCULATE_FORECAST_CONSUMES', 'wm/default', 'WorkManager del cálculo de consumos previstos'),
    ('CMB_WORKMANAGER_CALC_SEGREGATION', 'wm/default', 'WorkManager del cálculo de segregaciones'),
    ('CMB_WORKMANAGER_REGUL_EXIST', 'wm/default', 'WorkManager de la regularización de existencias'),
    ('CMB_V2016_RQ09_INSERT_TRAMA', 'false', 'Alta de tramas (requisito 9 de 2016)'),
    ('CMB_act_rep_exist_seg_pci_pcs', 'false', 'Informe de existencias por PCI/PCS'),
    ('CMB_aplica_consumo_anual_sin_despl_hor', 'false', 'Consumo anual sin desplazamiento horario'),
    ('CMB_send_ftp_scada', 'false', 'Envío por FTP a SCADA'),
    ('CMB_KWh_Kcal', '860', 'Factor kWh a kcal'),
    ('CMB_Mwh_Pcs_a_Termias_Pcs', '860', 'Factor MWh a termias (1 termia = 1 Mcal)'),
    ('CMB_TERMIAS_PCI_PCS', '1.111', 'Factor termias PCI a PCS'),  -- P
    ('CMB_TERMIAS_PCS_PCI', '0.9', 'Factor termias PCS a PCI'),  -- P
    ('CMB_ESTIMATED_TIME_BY_GROUP_CP', '1', 'Tiempo estimado por grupo'),  -- P
    ('CMB_ACTIVATE_INTERFACE_MAM_CLOSE_SAP', '0', 'Interfaz con medio ambiente en el cierre SAP (1 la activa)'),
    ('CMB_ACTIVATE_REASIGN_COST_ELEMENT_TO_BILL', '0', 'Reasignación del elemento de coste a la factura'),  -- P
    ('CMB_ACTIVATE_SAVE_HISTORIC_CHANGE_COST_ELEMENT_TO_BILL', '0', 'Histórico del cambio de elemento de coste (1 lo activa)'),
    ('CMB_ACTIVATE_SAVE_HISTORIC_SEND_NO_FIRST_TIME', '0', 'Histórico de los envíos que no son el primero (1 lo activa)'),
    ('CMB_ACTIVATE_VALIDATION_OBLIGATORY_NOMINATIONS', '0', 'Validación de nominaciones obligatorias (1 la activa)'),
    ('CMB_GENERATE_DIRECTIVE_OFFICE_INFO', '0', 'Generación de la información para la oficina directiva (1 la activa)'),
    ('CMB_CANT_MERM_TRAN_RECH_VIRT', 'N', 'Cantidad de mermas de tránsito en rechazos virtuales (S la activa)'),
    ('CMB_USAR_PUERTO_MAIL', 'N', 'Puerto del servidor de correo (S lo usa)'),
    ('MEJ_V2012_RQ18_FORMATO_FICHERO_SAP', 'N', 'Formato del fichero SAP de 2012 (S lo activa)'),
    ('MEJ_V2013_RQ15_FECHA_CARGA_TARAS', '01/01/2013', 'Fecha de carga de taras (dd/MM/yyyy, CenCmbManagementScada.updateTara)'),  -- P
    ('MEJ_2015_RQ01_DELIVERY_STATUS', '''NOR'',''LEV'',''CON'',''TRA''', 'Estados de entrega valorados (lista SQL de CMB_del_state_delivery_*)'),
    ('CMB_SIE_CC_OPERATIONS_RATIOS', '''EC'',''EP'',''CN''', 'Operaciones SIE del cierre contable (lista SQL de CMB_SIE_CC_TIPO_OPER_*)'),  -- P
    ('CMB_V2015_RQ08_US_STATUS', 'ABI,CUR', 'Estados de unidad de suministro de los apuntes manuales (separados por comas)'),  -- P
    ('CMB_with_auditor', 'SA', 'Tipo de regularización de existencias sin auditor'),  -- P
    ('CMB_CENCOR_DATE_FORMAT', 'yyyyMMdd', 'Formato de fecha del fichero de facturación'),  -- P
    ('CMB_CENCOR_FILE_EXT', 'txt', 'Extensión del fichero de facturación'),  -- P
    ('CMB_CENCOR_FILE_NAME', 'cencor', 'Nombre del fichero de facturación'),  -- P
    ('CMB_CENTRALES_NO_STANDARD', '0', 'Centrales no estándar del informe fiscal (separadas por comas)'),  -- P
    ('CMB_CENTRALS_GROUPS_GN', '0', 'Centrales con grupos de gas natural (separadas por ;)'),  -- P
    ('CMB_CENTRALS_NO_SEND_ODIM', '0', 'Centrales que no se envían a ODIM (separadas por ;)'),  -- P
    ('CMB_CENTRAL_VENTAS', '0', 'Central de ventas'),  -- P
    ('CMB_centrals_auth_consum_hour_daily', '0', 'Centrales con consumos horarios autorizados diariamente (separadas por comas)'),  -- P
    ('CMB_COD_ESTADO_CONTAB_MONTHLY_COST', 'CON', 'Estado contabilizado del coste mensual (CenCmbShared.STATE_PREBILL_COUNTED)'),
    ('CMB_COD_FOR_UNLOAD_REPORT', 'DES', 'Código del informe de descarga'),  -- P
    ('CMB_ID_TAB_FOR_UNLOAD_REPORT', 'CMB_UNLOAD_REPORT', 'Tabla de sistema del informe de descarga'),  -- P
    ('CMB_COD_LIMITS_REPORT', 'LIM', 'Código del informe de límites'),  -- P
    ('CMB_COD_MAX_REPORT_LIMITS', '110', 'Característica BDI de la potencia máxima (CenCmbShared.BDI_GROUP_CHAR_POT_MAX_NETA)'),
    ('CMB_COD_STEAM_REPORT_LIMITS', '0', 'Característica BDI del vapor'),  -- P
    ('CMB_VALUE_MAX_REPORT_LIMITS', 'MAX', 'Valor del límite máximo del informe'),  -- P
    ('CMB_VALUE_STEAM_REPORT_LIMITS', 'VAP', 'Valor del límite de vapor del informe'),  -- P
    ('CMB_VALUE_TECHNICIAN_REPORT_LIMITS', 'MIN', 'Valor del mínimo técnico del informe'),  -- P
    ('CMB_COD_PARAM_PCI', 'PCI', 'Parámetro PCI (CenCmbShared.TERM_EN_PCI)'),
    ('CMB_COD_PARAM_PCS', 'PCS', 'Parámetro PCS (CenCmbShared.TERM_EN_PCS)'),
    ('CMB_COD_TIPO_PARAM_PCI_PCS', 'PC', 'Tipo de parámetro PCI/PCS'),  -- P
    ('CMB_COD_PREBILL_PFD', 'PFDE', 'Prefijo de la prefactura de desbalance (CenCmbShared.PREFIX_IDENTIFIER_UNBALANCE_CONTRACT_PREBILL)'),
    ('CMB_COMBUSTIBLES_SAIM', '1', 'Subtipos de combustible enviados a SAIM'),  -- P
    ('CMB_COMBUSTIBLES_SIMMER', '1', 'Subtipos de combustible enviados a SIMMER'),  -- P
    ('CMB_PERIODO_SAIM', '1', 'Meses del periodo de SAIM'),  -- P
    ('CMB_PERIODO_SIMMER', '1', 'Meses del periodo de SIMMER'),  -- P
    ('CMB_CONSUME_SPECIFIC', 'CE', 'Consumo específico del presupuesto'),  -- P
    ('CMB_ENERGY_FORESEE', 'S', 'Energía prevista del presupuesto'),  -- P
    ('CMB_COSTES_EET', 'EET', 'Concepto de costes EET'),  -- P
    ('CMB_COSTE_ENEL_TRADE', 'ENT', 'Concepto de coste del comercializador'),  -- P
    ('CMB_ID_AGR_INST_EC', 'EC', 'Agrupación de instalaciones: almacén en central (CenCmbShared.TYPE_STORAGE_CENTRAL)'),
    ('CMB_DES_AGR_INST_EC', 'Almacén en central', 'Descripción de la agrupación de instalaciones en central'),  -- P
    ('CMB_ID_AGR_INST_IN', 'IN', 'Agrupación de instalaciones: almacén intermedio (CenCmbShared.TYPE_STORAGE_INTERMEDIATE)'),
    ('CMB_DES_AGR_INST_IN', 'Almacén intermedio', 'Descripción de la agrupación de instalaciones intermedias'),  -- P
    ('CMB_ID_TAB_ODIM_PORTS', 'CMB_ODIM_PORTS', 'Tabla de sistema de los puertos ODIM'),  -- P
    ('CMB_DIAS_ATRAS_INFORME_SEMANAL_ACTIVIDAD', '7', 'Días del informe semanal de actividad'),
    ('CMB_ESTIMATED_QUALITY_MONTHS_NUMBER', '12', 'Meses de la calidad estimada'),  -- P
    ('CMB_NUM_COLUMNS_REPORT_ERM', '10', 'Columnas del informe ERM'),  -- P
    ('CMB_NUM_WAGOM_TRAIN', '1', 'Vagones por tren'),  -- P
    ('CMB_OMEGA_INIT_HOUR_BATCH', '0', 'Hora de inicio del envío a OMEGA (0 a 24)'),
    ('CMB_OMEGA_INIT_INTERVAL_BATCH', '1', 'Intervalo en horas del envío a OMEGA (1 a 24)'),
    ('CMB_DOC_TYPE_DESPRO', 'DESPRO', 'Tipo de documento del embarque: despacho provisional'),  -- P
    ('CMB_DOC_TYPE_DESDEF', 'DESDEF', 'Tipo de documento del embarque: despacho definitivo'),  -- P
    ('CMB_DOC_TYPE_DESCOMP', 'DESCOMP', 'Tipo de documento del embarque: despacho complementario'),  -- P
    ('CMB_DOC_TYPE_INSURANCE_SHIP', 'SEG', 'Tipo de documento: seguro del embarque'),  -- P
    ('CMB_DOC_TYPE_NOMIN_REPORT', 'NOM', 'Tipo de documento: informe de nominaciones'),  -- P
    ('CMB_template_excel', 'XLS', 'Tipo de documento: plantilla Excel'),  -- P
    ('CMB_EMAIL_SEND_US_TO_SCADA', 'ocen@127.0.0.1', 'Destinatarios del envío de unidades de suministro a SCADA'),  -- P
    ('CMB_EMAIL_WEEKLY_REPORT_ACTIVITY', 'ocen@127.0.0.1', 'Destinatarios del informe semanal de actividad (separados por ;)'),  -- P
    ('CMB_ROUTE_TO_SEND_US_TO_SCADA', '/tmp', 'Carpeta del envío de unidades de suministro a SCADA'),  -- P
    ('CMB_MAIL_GROUP_BILLING_REPORT', 'CMB_BILLING_REPORT', 'Grupo de correo del informe de facturación'),  -- P
    ('CMB_MAIL_GROUP_SAP_EON', 'CMB_SAP', 'Grupo de correo de SAP'),  -- P
    ('CMB_MAIL_GROUP_SQUARE_AND_NOTE', 'CMB_SQUARE_AND_NOTE', 'Grupo de correo del cuadre y los apuntes'),  -- P
    ('CMB_V2016_RQ09_GROUP_MAIL', 'CMB_SCADA', 'Grupo de correo de las tramas de SCADA'),  -- P
    ('CMB_EST_FM_ASOCIADA', 'ASO', 'Estado de la factura multiconcepto: asociada (CenCmbShared.STATE_BILL_ASOCIATED)'),
    ('CMB_FUEL_ANTRACITA_IMPORTADA', '0', 'Combustible antracita importada'),  -- P
    ('CMB_FUEL_COQUE_PETROLEO', '0', 'Combustible coque de petróleo'),  -- P
    ('CMB_GP_ASSOCIATED_COST', '0', 'Concepto de coste asociado del presupuesto'),  -- P
    ('CMB_GP_budget_type_best_close_stimation', 'MEC', 'Tipo de presupuesto: mejor estimación de cierre'),  -- P
    ('CMB_GP_budget_type_movable_year', 'MOV', 'Tipo de presupuesto: año móvil'),  -- P
    ('CMB_GP_currency_dolar', '2', 'Moneda dólar'),  -- P
    ('CMB_GP_tipo_cambio_fijo', 'FI', 'Tipo de cambio fijo (CenCmbShared.COD_TIPO_PENALIZ_FIXED)'),
    ('CMB_GP_tipo_cambio_variable', 'VA', 'Tipo de cambio variable (CenCmbShared.COD_TIPO_PENALIZ_VBLE)'),
    ('CMB_GP_tipo_desglose_unidad', 'US', 'Desglose del presupuesto por unidad de suministro (CenCmbShared.SUPPLY_UNIT)'),
    ('CMB_GP_tipo_elemento_servicios', '2', 'Tipo de elemento de coste: servicios'),  -- P
    ('CMB_GP_tipo_servicios_agrupado', 'AGR', 'Tipo de coste de servicios agrupado'),  -- P
    ('CMB_GROUP_CHAR_A1', '0', 'Característica BDI del grupo A1'),  -- P
    ('CMB_GROUP_CHAR_A2', '0', 'Característica BDI del grupo A2'),  -- P
    ('CMB_GROUP_CHAR_B1', '0', 'Característica BDI del grupo B1'),  -- P
    ('CMB_GROUP_CHAR_B2', '0', 'Característica BDI del grupo B2'),  -- P
    ('CMB_GROUP_CHAR_C1', '0', 'Característica BDI del grupo C1'),  -- P
    ('CMB_GROUP_CHAR_C2', '0', 'Característica BDI del grupo C2'),  -- P
    ('CMB_GROUP_CHAR_D1', '0', 'Característica BDI del grupo D1'),  -- P
    ('CMB_GROUP_CHAR_D2', '0', 'Característica BDI del grupo D2'),  -- P
    ('CMB_GROUP_CHAR_E1', '0', 'Característica BDI del grupo E1'),  -- P
    ('CMB_GROUP_CHAR_E2', '0', 'Característica BDI del grupo E2'),  -- P
    ('CMB_GROUP_CHAR_PF', '0', 'Característica BDI del grupo PF'),  -- P
    ('CMB_GROUP_CHAR_S', '0', 'Característica BDI del grupo S'),  -- P
    ('CMB_GROUP_CHAR_POT_MAX_BANDA', '110', 'Característica BDI de la potencia máxima (CenCmbShared.BDI_GROUP_CHAR_POT_MAX_NETA)'),
    ('CMB_GROUP_FORMULA_COST', '0', 'Característica BDI de la fórmula de coste del grupo'),  -- P
    ('CMB_VAPOR_EXPORTADO_EQ_ELECTRICO', '0', 'Característica BDI del vapor exportado equivalente eléctrico'),  -- P
    ('CMB_INFORME_DESVIO_PREFAC', 'DES', 'Informe de desvíos de prefacturas'),  -- P
    ('CMB_INFORME_FISCAL_HIDRO', 'HID', 'Tipo de concepto del informe fiscal de hidrocarburos'),  -- P
    ('CMB_PCS_FUELOLEO', '0', 'PCS del fuelóleo'),  -- P
    ('CMB_PCS_GASOLEO', '0', 'PCS del gasóleo'),  -- P
    ('CMB_Subtype_Fueloleo', '5', 'Subtipo de combustible fuelóleo (CenCmbShared.SUBTYPE_FUEL_FUELOLEO)'),
    ('CMB_SAP_FecContabFact_FecDesvio', '1', 'Fecha contable de la factura: la del desvío'),  -- P
    ('CMB_SAP_FecCtblRegulFact_FecRegul', '1', 'Fecha contable de la regularización de la factura: la de la regularización'),  -- P
    ('CMB_SAP_SOCIETY_UF_DISTRIBUCION', 'UFD', 'Sociedad SAP de distribución'),  -- P
    ('CMB_SAP_Tipo_Doc_Crd', 'CRD', 'Tipo de documento SAP de abono'),  -- P
    ('CMB_SAP_Tipo_Doc_Std', 'STD', 'Tipo de documento SAP estándar'),  -- P
    ('CMB_SAP_tipo_mov_ENTRANCE', 'E', 'Tipo de movimiento SAP: entrada'),  -- P
    ('CMB_SAP_tipo_mov_EXIT', 'S', 'Tipo de movimiento SAP: salida'),  -- P
    ('CMB_SAP_val_op_CONSUME', 'CON', 'Valor de la operación SAP: consumo'),  -- P
    ('CMB_SAP_val_op_REG_EXIST', 'RE', 'Valor de la operación SAP: regularización de existencias (CenCmbShared.CMB_TIPO_OPER_REGUL_EXIST)'),
    ('CMB_SAP_val_op_TRANSFER', 'TR', 'Valor de la operación SAP: traspaso (CenCmbShared.CMB_TIPO_OPER_TRASPASO)'),
    ('CMB_SIE_CF_INTEGER_PART_QUANTIY', '12', 'Dígitos enteros de la cantidad enviada a SAP'),  -- P
    ('CMB_SIE_CF_DECIMAL_PART_QUANTIY', '3', 'Dígitos decimales de la cantidad enviada a SAP'),  -- P
    ('CMB_SIE_TYPE_DOC_FA', 'FA', 'Tipo de documento SIE: factura (CenCmbShared.TYPE_BILLING_PREBILL)'),
    ('CMB_SOCIETIES_TAX_FUEL_REPORT', '0', 'Sociedades del informe del impuesto de combustibles (separadas por comas)'),  -- P
    ('CMB_TAX_FUEL_REPORT_COD_DOCUM_CON', 'CON', 'Documento del informe del impuesto: contable'),  -- P
    ('CMB_TAX_FUEL_REPORT_COD_DOCUM_FIR', 'FIR', 'Documento del informe del impuesto: firme'),  -- P
    ('CMB_TAX_FUEL_REPORT_EXTENSION', 'xls', 'Extensión del informe del impuesto'),  -- P
    ('CMB_TAX_FUEL_REPORT_NODE', '0', 'Nodo del informe del impuesto'),  -- P
    ('CMB_TAX_FUEL_REPORT_TITLE_CON', 'Informe contable', 'Título del informe del impuesto contable'),  -- P
    ('CMB_TAX_FUEL_REPORT_TITLE_FIR', 'Informe firme', 'Título del informe del impuesto firme'),  -- P
    ('CMB_TEXTO_REGUL_IMP', 'Regularización de importe', 'Texto de la regularización de importe'),  -- P
    ('CMB_TEXTO_REGUL_VOL', 'Regularización de volumen', 'Texto de la regularización de volumen'),  -- P
    ('CMB_TEXTO_REGUL_VOL_IMP', 'Regularización de volumen e importe', 'Texto de la regularización de volumen e importe'),  -- P
    ('CMB_XSL_PAYMENT_REQUEST_REPORT', 'payment_request.xsl', 'Plantilla del informe de solicitud de pago'),  -- P
    ('CMB_analysis_breach_value', 'INC', 'Valor de incumplimiento del análisis'),  -- P
    ('CMB_analysis_reject_value', 'REC', 'Valor de rechazo del análisis (CenCmbShared.STATE_DELIVERY_REJECT)'),
    ('CMB_bill_com_pay_accounted', 'CON', 'Estado del compromiso de pago: contabilizado (CenCmbShared.STATE_COMMITMENT_COUNTED)'),
    ('CMB_bill_deviation_type_rfa', 'RFA', 'Tipo de desvío: regularización de factura (CenCmbShared.TYPE_DEVIATION_REGUL_BILL)'),
    ('CMB_calculation_foreseen_consumption_1', '0', 'Constante 1 del cálculo de consumos previstos'),  -- P
    ('CMB_calculation_foreseen_consumption_2', '0', 'Constante 2 del cálculo de consumos previstos'),  -- P
    ('CMB_calculation_foreseen_consumption_3', '0', 'Constante 3 del cálculo de consumos previstos'),  -- P
    ('CMB_campo_asignacion_mig', 'MIG', 'Campo asignación de los apuntes migrados'),  -- P
    ('CMB_carbon_autoctono', '1', 'Subtipo de combustible carbón autóctono (CenCmbShared.SUBTYPE_FUEL_AUTOCTONO)'),
    ('CMB_fuel_type_hydrocarbons', '2', 'Tipo de combustible hidrocarburos (CenCmbShared.TYPE_FUEL_HIDROCARBUROS)'),
    ('CMB_cdg_min', '0', 'Valor mínimo CDG'),  -- P
    ('CMB_con_type_consume_blend', 'MEZ', 'Tipo de consumo: mezcla (CenCmbShared.COD_TIPO_CONSUME_MIXTURE)'),
    ('CMB_contract_comb_cod_func_comb', '0', 'Tipo de elemento de formulación: función de combustible'),  -- P
    ('CMB_contract_comb_cod_prima', '0', 'Tipo de elemento de formulación: prima'),  -- P
    ('CMB_contract_comb_cod_prec_ref', '0', 'Tipo de elemento de formulación: precio de referencia'),  -- P
    ('CMB_contract_comb_cod_subformula', '0', 'Tipo de elemento de formulación: subfórmula'),  -- P
    ('CMB_contract_comb_concepts', '0', 'Conceptos de contrato de combustible'),  -- P
    ('CMB_contract_serv_cod_func_comb', '0', 'Tipo de elemento de formulación de servicios: función'),  -- P
    ('CMB_contract_serv_cod_subformula', '0', 'Tipo de elemento de formulación de servicios: subfórmula'),  -- P
    ('CMB_contract_serv_concepts', '0', 'Conceptos de contrato de servicios'),  -- P
    ('CMB_del_free_price', 'PLI', 'Precio libre (CenCmbShared.FREE_PRICE)'),
    ('CMB_description_hourly', 'HOR', 'Periodicidad horaria (CenCmbShared.PERIOD_HOURLY)'),
    ('CMB_description_weekly', 'SEM', 'Periodicidad semanal (CenCmbShared.PERIOD_WEEKLY)'),
    ('CMB_periodicity_not_set', 'NFI', 'Periodicidad no fijada (CenCmbShared.SEND_PERIOD_NO_FIXED)'),
    ('CMB_envio_costes_SAP_activo', '1', 'Valor del envío de costes a SAP activo'),  -- P
    ('CMB_formulation_param_n_contratos_comb', 'n_contratos_comb', 'Parámetro de formulación del contrato de combustible'),  -- P
    ('CMB_ftp_cod_interfase_cge', 'CGE', 'Interfaz FTP de los informes CGE'),  -- P
    ('CMB_ftp_cod_file_cge_cons', 'CONS', 'Fichero FTP CGE de consumos'),  -- P
    ('CMB_ftp_cod_file_cge_costs', 'COSTS', 'Fichero FTP CGE de costes'),  -- P
    ('CMB_ftp_cod_file_cge_effic', 'EFFIC', 'Fichero FTP CGE de eficiencias'),  -- P
    ('CMB_ftp_cod_file_cge_limits', 'LIMITS', 'Fichero FTP CGE de límites'),  -- P
    ('CMB_fuel_contracts_delivery_tpz_fi', 'FI', 'Tipo de precio fijo (CenCmbShared.COD_TIPO_PENALIZ_FIXED)'),
    ('CMB_fuel_contracts_state_pre_signed', 'PFI', 'Estado del contrato: prefirmado'),  -- P
    ('CMB_historics_entity_invoice_multic_parent', 'FMP', 'Entidad del histórico: factura multiconcepto (CenCmbShared.ENTITY_INVOICE_MULTIC_PARENT)'),
    ('CMB_historics_entity_payment_comp', 'CPA', 'Entidad del histórico: compromiso de pago (CenCmbShared.ENTITY_PAYMENT_COMP)'),
    ('CMB_historics_entity_preinvoice', 'PRE', 'Entidad del histórico: prefactura (CenCmbShared.ENTITY_PREINVOICE)'),
    ('CMB_historics_entity_preloads', 'PRC', 'Entidad del histórico: precargos'),  -- P
    ('CMB_invoicingQuantityFixed', 'MON', 'Facturación por cantidad fija (CenCmbShared.CMB_invoicingTotalFixed)'),
    ('CMB_nom_report_dir_from', 'ocen@127.0.0.1', 'Remitente del informe de nominaciones'),  -- P
    ('CMB_nom_report_format_total', '#,##0.00', 'Formato del total del informe de nominaciones'),  -- P
    ('CMB_nom_report_observations', 'Observaciones:', 'Cabecera de las observaciones del informe de nominaciones'),  -- P
    ('CMB_nom_report_subject', 'Nominación', 'Asunto del informe de nominaciones'),  -- P
    ('CMB_prog_report_subject', 'Programación', 'Asunto del informe de programación'),  -- P
    ('CMB_prog_report_from', 'desde', 'Texto desde del informe de programación'),  -- P
    ('CMB_prog_report_to', 'hasta', 'Texto hasta del informe de programación'),  -- P
    ('CMB_prog_report_weekly_subject', 'Programación semanal', 'Asunto del informe de programación semanal'),  -- P
    ('CMB_prog_report_monthly_subject', 'Programación mensual', 'Asunto del informe de programación mensual'),  -- P
    ('CMB_prog_report_name_modified', 'modificada', 'Texto de programación modificada'),  -- P
    ('CMB_parameter_production_group', '0', 'Parámetro de medida de la producción del grupo'),  -- P
    ('CMB_port_country_property', 'PAIS', 'Propiedad país del puerto'),  -- P
    ('CMB_prefix_identifier_PRELOADS', 'PR', 'Prefijo de los precargos (CenCmbShared.TYPE_BILLING_PRECARGO)'),
    ('CMB_prefix_identifier_DEV_PRELOADS', 'PRDE', 'Prefijo de los precargos de desvío'),  -- P
    ('CMB_sequence_identifier_PRELOADS', 'PRELOADS_CODE', 'Identificador de la secuencia de precargos'),  -- P
    ('CMB_sequence_mask_PRELOADS', '00000', 'Máscara de la secuencia de precargos'),  -- P
    ('CMB_ratios_sist_econ_firm', 'FIR', 'Tipo de ratios firmes del sistema económico (CenCmbShared.COD_TIPO_RATIO_FIRM)'),
    ('CMB_ref_delivery_loss', 'MERMA', 'Referencia de la merma de entrega (CenCmbShared.DELIVERY_REFERENCE_LOSS)'),
    ('CMB_report_ERM_lines_date_format', 'dd/MM/yyyy', 'Formato de fecha del informe ERM'),  -- P
    ('CMB_report_risk_Factor_PCI', '1', 'Factor PCI del informe de riesgos'),  -- P
    ('CMB_report_risk_code_pen', 'PEN', 'Código de riesgo: penalización'),  -- P
    ('CMB_report_risk_code_cont', 'CON', 'Código de riesgo: contrato'),  -- P
    ('CMB_report_risk_code_Ent', 'ENT', 'Código de riesgo: entrega'),  -- P
    ('CMB_scheme_value_entrada_puerto', 'EP', 'Esquema contable: entrada en puerto'),  -- P
    ('CMB_scheme_value_salida_puerto', 'SP', 'Esquema contable: salida de puerto'),  -- P
    ('CMB_service_type_act_portuaria', 'POR', 'Tipo de contrato de servicio: actividad portuaria'),  -- P
    ('CMB_sim_concept_tfregas', 'TFREGAS', 'Concepto de simulación: término fijo de regasificación'),  -- P
    ('CMB_sim_concept_tvregas', 'TVREGAS', 'Concepto de simulación: término variable de regasificación'),  -- P
    ('CMB_sim_concept_tfconduccion', 'TFCOND', 'Concepto de simulación: término fijo de conducción'),  -- P
    ('CMB_sim_concept_tvconduccion', 'TVCOND', 'Concepto de simulación: término variable de conducción'),  -- P
    ('CMB_sim_concept_trcapacidad', 'TRCAP', 'Concepto de simulación: reserva de capacidad'),  -- P
    ('CMB_sim_concept_merma_regas', 'MREGAS', 'Concepto de simulación: merma de regasificación'),  -- P
    ('CMB_sim_concept_merma_trans', 'MTRANS', 'Concepto de simulación: merma de transporte'),  -- P
    ('CMB_sim_concept_merma_conduccion', 'MCOND', 'Concepto de simulación: merma de conducción'),  -- P
    ('CMB_sim_concept_merma_almacen', 'MALM', 'Concepto de simulación: merma de almacenamiento'),  -- P
    ('CMB_state_param_repeat', 'ORD', 'Tipo de muestra ordinaria (CenCmbShared.TYPE_ANALYSIS_ORDINARY)'),
    ('CMB_state_param_contrast', 'CON', 'Tipo de muestra de contraste (CenCmbShared.TYPE_ANALYSIS_CONTRASTE)'),
    ('CMB_su_crit_contab_ss', 'SS', 'Criterio contable SS (el valor por defecto del código)'),
    ('CMB_su_state_cer', 'CER', 'Estado de la unidad de suministro: cerrada (CenCmbShared.SU_STATE_CLOSE)'),
    ('CMB_top_state_anu', 'ANU', 'Estado de los derechos take-or-pay: anulados'),  -- P
    ('CMB_top_state_dis', 'DIS', 'Estado de los derechos take-or-pay: disponibles'),  -- P
    ('CMB_top_type_execlause_CF', 'CF', 'Tipo de cláusula take-or-pay: carry forward'),  -- P
    ('CMB_type_prebill_fuels', 'COM', 'Tipo de prefactura: combustible (CenCmbShared.TYPE_PREBILL_FUEL)'),
    ('CMB_type_prebill_services', 'SER', 'Tipo de prefactura: servicios (CenCmbShared.TYPE_PREBILL_SERVICE)'),
    ('CMB_type_prebill_free', 'LIB', 'Tipo de prefactura: libre (CenCmbShared.TYPE_PREBILL_FREE)'),
    ('CMB_value_cod_laboratorio_consume', '0', 'Laboratorio de las muestras de consumo'),  -- P
    ('CONSUMOS', 'CONSUMOS', 'Referencia SAP de los consumos'),  -- P
    ('TRASPASOS', 'TRASPASOS', 'Referencia SAP de los traspasos'),  -- P
    ('REGULARIZACION_EXISTENCIAS', 'REGULARIZACION', 'Referencia SAP de la regularización de existencias'),  -- P
    ('MEJOR_ESTIMACION_COMPRAS', 'MEC', 'Referencia SAP de la mejor estimación de compras'),  -- P
    ('MEJOR_ESTIMACION_PEAJES', 'MEP', 'Referencia SAP de la mejor estimación de peajes'),  -- P
    ('ESTIM_MENSUAL_CONSUMOS', 'EMC', 'Referencia SAP de la estimación mensual de consumos'),  -- P
    ('ESTIM_MENSUAL_COMPRAS_SIN_DESGLOSE', 'EMS', 'Referencia SAP de la estimación mensual de compras sin desglose'),  -- P
    ('ESTIM_PEAJES', 'EMP', 'Referencia SAP de la estimación de peajes'),  -- P
    ('RETRO_ESTIM_MENSUAL_CONSUMOS', 'REC', 'Referencia SAP de la retrocesión de la estimación de consumos'),  -- P
    ('RETRO_ESTIM_MENSUAL_COMPRAS_SIN_DESGLOSE', 'RES', 'Referencia SAP de la retrocesión de la estimación de compras'),  -- P
    ('RETRO_ESTIM_PEAJES', 'REP', 'Referencia SAP de la retrocesión de la estimación de peajes'),  -- P
    ('REFERENCIA_CABECERA_APUNTES_CV_M1', 'CV_M1', 'Referencia de cabecera de los apuntes CV M1'),  -- P
    ('REFERENCIA_CABECERA_APUNTES_CV_M2', 'CV_M2', 'Referencia de cabecera de los apuntes CV M2'),  -- P
    ('JPG_EXT_FILE', 'jpg', 'Extensión de las imágenes JPG'),
    ('TIF_EXT_FILE', 'tif', 'Extensión de las imágenes TIF'),
    ('RESOLUTION_WIDTH', '800', 'Anchura de la miniatura'),  -- P
    ('RESOLUTION_HEIGHT', '600', 'Altura de la miniatura'),  -- P
    ('CMB_ODIM_EXIST_PREFIX_FILE', 'EXIST', 'Prefijo del fichero ODIM de existencias'),  -- P
    ('CMB_ODIM_CENCMBCO_DES_FUEL', 'Combustible', 'Descripción del combustible en ODIM'),  -- P
    ('CMB_ODIM_CENCMBCO_DES_SUBTYPE', 'Subtipo', 'Descripción del subtipo en ODIM'),  -- P
    ('CMB_ODIMIND_COD_INTERFACE', 'ODIMIND', 'Interfaz ODIM ODIMIND'),  -- P
    ('CMB_ODIMIND_PREFIX_FILE', 'ODIMIND', 'Prefijo del fichero ODIM ODIMIND'),  -- P
    ('CMB_ODIMIND_EXTENSION_FILE', 'txt', 'Extensión del fichero ODIM ODIMIND'),  -- P
    ('CMB_ODIM_CAL_ENT_COD_INTERFACE', 'CAL_ENT', 'Interfaz ODIM CAL_ENT'),  -- P
    ('CMB_ODIM_CAL_ENT_PREFIX_FILE', 'CAL_ENT', 'Prefijo del fichero ODIM CAL_ENT'),  -- P
    ('CMB_ODIM_CANT_ENT_COD_INTERFACE', 'CANT_ENT', 'Interfaz ODIM CANT_ENT'),  -- P
    ('CMB_ODIM_CANT_ENT_PREFIX_FILE', 'CANT_ENT', 'Prefijo del fichero ODIM CANT_ENT'),  -- P
    ('CMB_ODIM_CAN_CAL_VAL_CON_INTERFACE', 'CAN_CAL_VAL_CON', 'Interfaz ODIM CAN_CAL_VAL_CON'),  -- P
    ('CMB_ODIM_CAN_CAL_VAL_CON_PREFIX_FILE', 'CAN_CAL_VAL_CON', 'Prefijo del fichero ODIM CAN_CAL_VAL_CON'),  -- P
    ('CMB_ODIM_CAN_CAL_VAL_ENT_INTERFACE', 'CAN_CAL_VAL_ENT', 'Interfaz ODIM CAN_CAL_VAL_ENT'),  -- P
    ('CMB_ODIM_CAN_CAL_VAL_ENT_PREFIX_FILE', 'CAN_CAL_VAL_ENT', 'Prefijo del fichero ODIM CAN_CAL_VAL_ENT'),  -- P
    ('CMB_ODIM_CENCMBCA_COD_INTERFACE', 'CENCMBCA', 'Interfaz ODIM CENCMBCA'),  -- P
    ('CMB_ODIM_CENCMBCA_PREFIX_FILE', 'CENCMBCA', 'Prefijo del fichero ODIM CENCMBCA'),  -- P
    ('CMB_ODIM_CENCMBCA_EXTENSION_FILE', 'txt', 'Extensión del fichero ODIM CENCMBCA'),  -- P
    ('CMB_ODIM_CENCMBCC_COD_INTERFACE', 'CENCMBCC', 'Interfaz ODIM CENCMBCC'),  -- P
    ('CMB_ODIM_CENCMBCC_PREFIX_FILE', 'CENCMBCC', 'Prefijo del fichero ODIM CENCMBCC'),  -- P
    ('CMB_ODIM_CENCMBCC_EXTENSION_FILE', 'txt', 'Extensión del fichero ODIM CENCMBCC'),  -- P
    ('CMB_ODIM_CENCMBCO_COD_INTERFACE', 'CENCMBCO', 'Interfaz ODIM CENCMBCO'),  -- P
    ('CMB_ODIM_CENCMBCO_PREFIX_FILE', 'CENCMBCO', 'Prefijo del fichero ODIM CENCMBCO'),  -- P
    ('CMB_ODIM_CENCMBCO_EXTENSION_FILE', 'txt', 'Extensión del fichero ODIM CENCMBCO'),  -- P
    ('CMB_ODIM_CENCMBET_COD_INTERFACE', 'CENCMBET', 'Interfaz ODIM CENCMBET'),  -- P
    ('CMB_ODIM_CENCMBET_PREFIX_FILE', 'CENCMBET', 'Prefijo del fichero ODIM CENCMBET'),  -- P
    ('CMB_ODIM_CENCMBET_EXTENSION_FILE', 'txt', 'Extensión del fichero ODIM CENCMBET'),  -- P
    ('CMB_ODIM_CENCMBPP_COD_INTERFACE', 'CENCMBPP', 'Interfaz ODIM CENCMBPP'),  -- P
    ('CMB_ODIM_CENCMBPP_PREFIX_FILE', 'CENCMBPP', 'Prefijo del fichero ODIM CENCMBPP'),  -- P
    ('CMB_ODIM_CENCMBPP_EXTENSION_FILE', 'txt', 'Extensión del fichero ODIM CENCMBPP'),  -- P
    ('CMB_ODIM_CENCMBUS_COD_INTERFACE', 'CENCMBUS', 'Interfaz ODIM CENCMBUS'),  -- P
    ('CMB_ODIM_CENCMBUS_PREFIX_FILE', 'CENCMBUS', 'Prefijo del fichero ODIM CENCMBUS'),  -- P
    ('CMB_ODIM_CENCMBUS_EXTENSION_FILE', 'txt', 'Extensión del fichero ODIM CENCMBUS'),  -- P
    ('CMB_ODIM_OCENCBEX_COD_INTERFACE', 'OCENCBEX', 'Interfaz ODIM OCENCBEX'),  -- P
    ('CMB_ODIM_OCENCBIN_COD_INTERFACE', 'OCENCBIN', 'Interfaz ODIM OCENCBIN'),  -- P
    ('CMB_ODIM_OCENCBIN_PREFIX_FILE', 'OCENCBIN', 'Prefijo del fichero ODIM OCENCBIN'),  -- P
    ('CMB_ODIM_OCENCBIN_EXTENSION_FILE', 'txt', 'Extensión del fichero ODIM OCENCBIN'),  -- P
    ('CMB_ODIM_OCENCBSU_COD_INTERFACE', 'OCENCBSU', 'Interfaz ODIM OCENCBSU'),  -- P
    ('CMB_ODIM_OCENCBSU_PREFIX_FILE', 'OCENCBSU', 'Prefijo del fichero ODIM OCENCBSU'),  -- P
    ('CMB_ODIM_OCENCBSU_EXTENSION_FILE', 'txt', 'Extensión del fichero ODIM OCENCBSU'),  -- P
    ('CMB_Set_Empty_ref_int1', 'N', 'Referencia interna de la conformidad: N la calcula, S la deja en blanco'),
    ('CMB_SIE_DOC_SOPORTE_DELIVERY', 'E', 'Literal del documento soporte SIE de entregas'),  -- P
    ('CMB_SIE_DOC_SOPORTE_CONSUME', 'C', 'Literal del documento soporte SIE de consumos'),  -- P
    ('CMB_ACC_RECBOOK_NOM', 'NOM', 'Acción del libro registro de las nominaciones (COD_ACCION)')  -- P
  ) C(K, V, D)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE G WHERE G.GLOBAL_CTE = C.K AND G.MODULOS = 'CMB');

-- Log-monitor processes (CENBDT_LOG_CONFIG): the codes under which the batch programs of 003_combustibles register their runs
-- (CenBdiLogMonitor.initExecution), found in the calls of the code; each active and allowed to run (ENABLE_EXECUTION 1),
-- with no log file of its own, as seed_bdi.sql ships those of 001_bdi. DESCRIPTION names the classes that register.
INSERT INTO CENBDT_LOG_CONFIG (ID_LOG_CONFIG, FEC_HOR_ACT, TYPE, MODULE, CODE, DESCRIPTION, ACTIVE, ENABLE_EXECUTION, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_LOG_CONFIG, CURRENT_TIMESTAMP, P.T, P.M, P.C, P.D, 1, 1, 1 FROM (VALUES
    ('OCENCBAA', 'CMB', 'BATCH', 'CenCmbAssociateBatch'),
    ('OCENCBAD', 'CMB', 'BATCH', 'CenCmbAuthorizeDeliveryNoCentralBatch'),
    ('OCENCBRP', 'CMB', 'BATCH', 'CenCmbAutoRenovationRequestFuelBatch'),
    ('OCENCBPO', 'CMB', 'BATCH', 'CenCmbBatchGetPriceODIM'),
    ('OCENCBEF', 'CMB', 'BATCH', 'CenCmbBatchMulticonceptBillNotCheckedSendMail'),
    ('OCENCBEN', 'CMB', 'BATCH', 'CenCmbChangeStateNominationsBatch'),
    ('OCENCBSI', 'CMB', 'BATCH', 'CenCmbConsumesExistencesSimmerBatch'),
    ('OCENCBPI', 'CMB', 'BATCH', 'CenCmbDataToPiWebPortalBatch'),
    ('OCENCBDE', 'CMB', 'BATCH', 'CenCmbDownloadReportsCGEBatch'),
    ('OCENCBFE', 'CMB', 'BATCH', 'CenCmbEndDeliveriesFuelContractsBatch'),
    ('OCENCBIE', 'CMB', 'BATCH', 'CenCmbVisaBillsBatch, CenCmbGenerationBillDatasToSendSAPBatch'),
    ('OCENCBDP', 'CMB', 'BATCH', 'CenCmbGenerationReportDetourPrebillBatch'),
    ('OCENCBGO', 'CMB', 'BATCH', 'CenCmbGomeInterfaceBatch'),
    ('OCENCBDD', 'CMB', 'BATCH', 'CenCmbInterfazOfficeControl, CenCmbMarginOfDailyContribution'),
    ('OCENCBSS', 'CMB', 'BATCH', 'CenCmbSendDeliveriesSAIMBatch, CenCmbRecalcParametersQualityBatch'),
    ('OCENCBREGEXIST', 'CMB', 'BATCH', 'CenCmbRegulExistencesBatch'),
    ('OCENCMBCA', 'CMB', 'BATCH', 'CenCmbSendAddedConceptsODIMBatch'),
    ('OCENCBUS', 'CMB', 'BATCH', 'CenCmbSendBoatInfBatch'),
    ('OCENCMBCC', 'CMB', 'BATCH', 'CenCmbSendCostConceptsODIMBatch'),
    ('CENCMBCO', 'CMB', 'BATCH', 'CenCmbSendFuelsODIMBatch'),
    ('CENCMBODIM', 'CMB', 'BATCH', 'CenCmbSendIndicatorsODIMBatch'),
    ('OCENCBIN', 'CMB', 'BATCH', 'CenCmbSendInstalationsODIMBatch'),
    ('OCENCBOM', 'CMB', 'BATCH', 'CenCmbSendMeaOmegaBatch'),
    ('OCENCBMS', 'CMB', 'BATCH', 'CenCmbSendMeaSimmerBatch'),
    ('OCENCBALLGR', 'CMB', 'BATCH', 'CenCmbSendMulticoncBillAllegroBatch'),
    ('OCENCBODIM', 'CMB', 'BATCH', 'CenCmbSendODIMBatch'),
    ('OCENCMBPP', 'CMB', 'BATCH', 'CenCmbSendPrevPagoODIMBatch'),
    ('OCENCBERM', 'CMB', 'BATCH', 'CenCmbSendReportLinesERMBatch'),
    ('OCENCBREEM', 'CMB', 'BATCH', 'CenCmbSendReportREEBatch (mensual)'),
    ('OCENCBREED', 'CMB', 'BATCH', 'CenCmbSendReportREEBatch (diario)'),
    ('OCENCBSU', 'CMB', 'BATCH', 'CenCmbSendSuppliersODIMBatch'),
    ('OCENCMBUS', 'CMB', 'BATCH', 'CenCmbSendSupplyUnitsODIMBatch'),
    ('OCENCMBET', 'CMB', 'BATCH', 'CenCmbSendTranspElemODIMBatch'),
    ('OCENCBVC', 'CMB', 'BATCH', 'CenCmbStartValidityFuelContractsBatch'),
    ('OCENCBVS', 'CMB', 'BATCH', 'CenCmbStartValidityServContractsBatch'),
    ('OCENCBTDMI', 'CMB', 'BATCH', 'CenCmbTdmiMarketDataBatch'),
    ('OCENCBAE', 'CMB', 'BATCH', 'CenCmbUpdateExistencesBatch'),
    ('OCENCBGR', 'CMB', 'BATCH', 'CenCmbUpdateGroupProductionBatch'),
    ('OCENCBWA', 'CMB', 'BATCH', 'CenCmbWeeklyActivityReportBatch')) P(C, M, T, D)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_LOG_CONFIG WHERE CODE = P.C);

-- Units that the fuels code reads by constant (CMB_KWh, CMB_MWh, CMB_te, CMB_litro, CMB_tonelada): CenbdtUnidad.read of the
-- constant's code, and CenBdiUnitConverter over the units of its magnitude (value = base * CTE_VALOR_MULT + CTE_VALOR_SUM).
-- Energy in kWh (1 kWh = 860 kcal, CMB_KWh_Kcal; a termia is 1000 kcal), mass in tonnes, volume in litres.
-- Energy comes last, so that it takes code 3, the energy magnitude that the fuels code fixes (CenCmbCalculateRatios, CenCmbCurrentConsumes).
INSERT INTO CENBDT_MAGNITUD (COD_MAGNITUD, FEC_HOR_ACT, COD_USUARIO_ACT, DES_MAGNITUD, DESCRIPCION, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_MAGNITUD, CURRENT_TIMESTAMP, 'tibco', M.D, M.D, 1 FROM (VALUES ('Volumen'), ('Masa'), ('Energía')) M(D)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_MAGNITUD WHERE DES_MAGNITUD = M.D);
INSERT INTO CENBDT_UNIDAD (COD_UNIDAD, FEC_HOR_ACT, COD_USUARIO_ACT, COD_MAGNITUD, DES_UNIDAD, ARV_UNIDAD, DESCRIPCION, SISTEMA, CTE_VALOR_SUM, CTE_VALOR_MULT, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_UNIDAD, CURRENT_TIMESTAMP, 'tibco', G.COD_MAGNITUD, U.A, U.A, U.D, 1, 0, U.F, 1 FROM (VALUES
    ('Energía', 'kWh', 'Kilovatio hora', 1),
    ('Energía', 'MWh', 'Megavatio hora', 0.001),
    ('Energía', 'te', 'Termia', 0.86),
    ('Masa', 't', 'Tonelada', 1),
    ('Volumen', 'l', 'Litro', 1)) U(M, A, D, F), CENBDT_MAGNITUD G
  WHERE G.DES_MAGNITUD = U.M AND NOT EXISTS (SELECT 1 FROM CENBDT_UNIDAD X WHERE X.COD_MAGNITUD = G.COD_MAGNITUD AND X.DES_UNIDAD = U.A);
INSERT INTO CENBDT_UNIDAD_IDIOMA (ID_UNIDAD_IDIOMA, FEC_HOR_ACT, COD_USUARIO_ACT, COD_UNIDAD, COD_IDIOMA, DES_UNIDAD, DESCRIPCION, ARV_UNIDAD, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_UNIDAD_IDIOMA, CURRENT_TIMESTAMP, 'tibco', U.COD_UNIDAD, 'es', U.DES_UNIDAD, U.DESCRIPCION, U.ARV_UNIDAD, 1
  FROM CENBDT_UNIDAD U, CENBDT_MAGNITUD G WHERE U.COD_MAGNITUD = G.COD_MAGNITUD AND G.DES_MAGNITUD IN ('Energía', 'Masa', 'Volumen')
  AND NOT EXISTS (SELECT 1 FROM CENBDT_UNIDAD_IDIOMA I WHERE I.COD_UNIDAD = U.COD_UNIDAD AND I.COD_IDIOMA = 'es');
UPDATE CENBDT_MAGNITUD G SET COD_UNIDAD_BASE = (SELECT MIN(U.COD_UNIDAD) FROM CENBDT_UNIDAD U WHERE U.COD_MAGNITUD = G.COD_MAGNITUD AND U.CTE_VALOR_MULT = 1)
  WHERE G.COD_UNIDAD_BASE IS NULL AND G.DES_MAGNITUD IN ('Energía', 'Masa', 'Volumen');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, C.K, CAST(U.COD_UNIDAD AS VARCHAR2(20)), C.D, 'CMB', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES
    ('CMB_KWh', 'Energía', 'kWh', 'Unidad kWh (CENBDT_UNIDAD)'),
    ('CMB_MWh', 'Energía', 'MWh', 'Unidad MWh (CENBDT_UNIDAD)'),
    ('CMB_te', 'Energía', 'te', 'Unidad termia (CENBDT_UNIDAD)'),
    ('CMB_tonelada', 'Masa', 't', 'Unidad tonelada (CENBDT_UNIDAD)'),
    ('CMB_litro', 'Volumen', 'l', 'Unidad litro (CENBDT_UNIDAD)')) C(K, M, A, D), CENBDT_UNIDAD U, CENBDT_MAGNITUD G
  WHERE G.DES_MAGNITUD = C.M AND U.COD_MAGNITUD = G.COD_MAGNITUD AND U.DES_UNIDAD = C.A
  AND NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE X WHERE X.GLOBAL_CTE = C.K AND X.MODULOS = 'CMB');

-- FTP interfaces (CENCMB_INTERFASE_FTP) that the loaders read by code: consumptions (CenCmbLoadConsumesBatch, interface CMB_ftp_ed)
-- nominations (CenCmbLoadNominationBatch, CenCmbHCLoadNominationBatch: LOAD_NOM with file NOMINATION / NOMINATIHC) and
-- programmes (CenCmbHCLoadProgramationBatch: LOAD_PRGMA with file PRGMAHC, a text file read by lines); the REE reports
-- (CenCmbSendReportREEBatch) are sent to the interface of file DIA_REE (daily) or MEN_REE (monthly); the consumptions of the
-- combined-cycle centrals (CenCmbLoadConsumesHCBatch: CMB_ftp_hc, the file of parameter codSubInterfaseLoadConsumesHC); the name
-- of the SAP file (CenCmbGenerateSAPFile: SAP with the 'interface' of node ocen.combustible.interfaceSAP0).
-- P: no file shows the server, account, folder or file names; the server is this machine (127.0.0.1), the names the plainest.
INSERT INTO CENCMB_INTERFASE_FTP (N_INTERFASE_FTP, N_USUARIO, FEC_HOR_ACT, COD_INTERFASE, COD_FICHERO, HOST, PUERTO, USUARIO, PASSWORD, DIRECTORIO, NOMBRE_FICHERO, EXTENSION_FICHERO, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENCMB_SEQ_INTERFASE_FTP, 1, CURRENT_TIMESTAMP, F.I, F.C, '127.0.0.1', 21, 'ocen', 'ocen', '/', F.N, F.E, 1 FROM (VALUES
    ('CMB_ftp_ed', 'CMB_ftp_ed', 'consumos', '.xls'),
    ('LOAD_NOM', 'NOMINATION', 'nominacion', '.txt'),
    ('LOAD_NOM', 'NOMINATIHC', 'nominacionhc', '.txt'),
    ('LOAD_PRGMA', 'PRGMAHC', 'programacionhc', '.txt'),
    ('CMB_ftp_hc', 'CONSUMESHC', 'consumoshc', '.xls'),
    ('SAP', 'SAP0', 'ocensap', '.txt'),
    ('REE', 'DIA_REE', 'ree_diario', '.xls'),
    ('REE', 'MEN_REE', 'ree_mensual', '.xls')) F(I, C, N, E)
  WHERE NOT EXISTS (SELECT 1 FROM CENCMB_INTERFASE_FTP X WHERE X.COD_INTERFASE = F.I AND X.COD_FICHERO = F.C);

-- Company parameters of fuels (CENCMB_PARAM_FUNC_COMB), read by key through CenCmbParamFuncComb (query methods
-- CENCMB_PARAMETER_CONFIG_BY_COMPANY and _BY_NODE, which look for the key up the element tree): one row per key the code
-- reads by a fixed name, at the root element of company OCEN (seed_bdi.sql); DESCRIPCION names the first class that reads it.
-- Switches the readers compare with 'S' ship 'N' (off), flags compared with 1 ship 0, except each batch's own run switch
-- (CARGA_AUTOMATATICA_*, CMB_INTERFAZ_*, CMB_exec_sie_batch, CMB_EXEC_ENV_*, MEJ_CMB_INTERFAZ_*, the ODIM sends...), 'S'.
-- Lists parsed as numbers ship 0 (none), labels and texts their key, servers this machine (127.0.0.1).
-- Centrals and stores read by id (@ROOT) are the company's root element: no central ships. Keys built from data at run time
-- (ALARMAS_CONSUMOS_ASUNTO_<type>, CHECK_INF_AUT_<society>, GRUPO_OPERACIONES_<group>, DES_<header>, ...) are not shipped.
INSERT INTO CENCMB_PARAM_FUNC_COMB (N_PARAM_FUNC_COMB, N_USUARIO, FEC_HOR_ACT, COD_PARAM_FUNC, COD_VALOR_PARAM, COD_EMPRESA, MANTENIMIENTO, DESCRIPCION, ID_SECUENCIAL_ELEMENTOS, OPTIMIST_LOCK)
  SELECT CENCMB_SEQ_PARAM_FUNC_COMB.NEXTVAL, 1, CURRENT_TIMESTAMP, P.K,
    CASE WHEN P.V = '@ROOT' THEN CAST(E.ID_SECUENCIAL_ELEMENTOS AS VARCHAR2(20)) ELSE P.V END,
    E.ID_SECUENCIAL_EMPRESA, 1, P.D, E.ID_SECUENCIAL_ELEMENTOS, 1
  FROM CENBDE_EMPRESA E, (VALUES
    ('ACCOUNTS_DEVIATION_OF_ANNULED_PREBILL', 'N', 'CenCmbMonthlyValorationHelper'),  -- P
    ('ACT_ALARMAS_CONSUMOS_TIPO_1', 'N', 'CenCmbConsumesAlarms'),  -- P
    ('ACT_ALARMAS_CONSUMOS_TIPO_2', 'N', 'CenCmbConsumesAlarms'),  -- P
    ('ACT_CONSUMOS_SIN_DESPL', 'N', 'CenCmbModifyQualityConsumeAuthorized'),  -- P
    ('actFactComplementaria', 'N', 'CenCmbModifyPayFact'),  -- P
    ('ACTIVATE_COUNT_OF_ADJUSTS', 'N', 'CenCmbModifyDetailRequestFuel'),  -- P
    ('ACTIVATE_NEW_PRICE_ORIGEN', 'N', 'CenCmbMonthlyValorationCalculationPrevPay'),  -- P
    ('ACTIVATE_SEND_LAB', 'N', 'CenCmbAnalysisInLab'),  -- P
    ('ACTIVE_SEND_SAP_WITHOUT_BREAKDOWN', 'N', 'CenCmbReportSapUtil'),  -- P
    ('actRatiosUSconFacPre', 'N', 'CenCmbEconomicValueBuyRatios'),  -- P
    ('actRefere1ApuntesSAP', 'N', 'CenCmbSieUtil'),  -- P
    ('addCostRegulPrevPagoWithMonthlyAdjust', 'N', 'CenCmbValueInitialPPRatios'),  -- P
    ('AddFixedTextToHerProgrammingEmail', '0', 'CenCmbNominationReportHer'),  -- P
    ('addUsSinPreciosCC', 'N', 'CenCmbGetPurchaseTollAcc'),  -- P
    ('AJUSTE_SAL_CENTRAL', 'AJUSTE_SAL_CENTRAL', 'CenCmbInformationTransitos'),  -- P
    ('AJUSTE_US_EA_ESTIMADOS', 'N', 'CenCmbValueEconStorageRatios'),  -- P
    ('AJUSTES_US_EA_CON_USEXP', 'N', 'CenCmbValueEconStorageRatios'),  -- P
    ('ALARMA_CALIDAD_CONSUMOS', 'N', 'CenCmbAuthorizeAnalysisConsume'),  -- P
    ('ALARMAS_CONSUMOS_REFER_1', '0', 'CenCmbConsumesAlarms'),  -- P
    ('ALARMAS_CONSUMOS_REFER_2', '0', 'CenCmbConsumesAlarms'),  -- P
    ('ALARMAS_CONSUMOS_TIPO_1', '1', 'CenCmbConsumesAlarms'),  -- P: alarm type
    ('ALARMAS_CONSUMOS_TIPO_2', '2', 'CenCmbConsumesAlarms'),  -- P: alarm type
    ('ALLEGRO_ACTION_ANU', 'CANCEL', 'CenCmbAllegroUtil'),  -- P: action
    ('ALLEGRO_ACTION_MODIFY', 'MODIFY', 'CenCmbAllegroUtil'),  -- P: action
    ('ALLEGRO_ACTION_NOT_ANU', 'NEW', 'CenCmbAllegroUtil'),  -- P: action
    ('ALLEGRO_BENEFICIARY_ID', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_CAPACITY_TYPE', 'TYPE', 'CenCmbAllegroUtil'),  -- P
    ('ALLEGRO_COMPANY', 'COMPANY', 'CenCmbAllegroUtil'),  -- P
    ('ALLEGRO_COMPLETE_ORDERLIST', 'N', 'CenCmbFactMulticoncUtil'),  -- P
    ('ALLEGRO_CONTRACT_LOAD_TYPE', 'TYPE', 'CenCmbAllegroUtil'),  -- P
    ('ALLEGRO_CONTRACT_NAME', 'NAME', 'CenCmbAllegroUtil'),  -- P
    ('ALLEGRO_CONTRACT_TRADING_HOURS', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_CONTRACT_TYPE', 'TYPE', 'CenCmbAllegroUtil'),  -- P
    ('ALLEGRO_COUNTER_PARTY_ID', 'ID', 'CenCmbAllegroUtil'),  -- P
    ('ALLEGRO_COUNTERPARTY_SIDE', 'SIDE', 'CenCmbAllegroUtil'),  -- P
    ('ALLEGRO_DATA_ORIGIN', 'ORIGIN', 'CenCmbAllegroUtil'),  -- P
    ('ALLEGRO_DAYS_WEEK', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent
    ('ALLEGRO_DELIVERY_POINT_ZONE', 'ZONE', 'CenCmbAllegroUtil'),  -- P
    ('ALLEGRO_DELIVERY_PROFILE_DETAILS', 'DETAILS', 'CenCmbAllegroUtil'),  -- P
    ('ALLEGRO_DURATION', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_ENERGY_COMMODITIE', 'COMMODITIE', 'CenCmbAllegroUtil'),  -- P
    ('ALLEGRO_ENVIO_NOK', 'NOK', 'CenCmbAllegroUtil'),  -- P: state
    ('ALLEGRO_ENVIO_OK', 'OK', 'CenCmbAllegroUtil'),  -- P: state
    ('ALLEGRO_EXERCISE_DATE', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL; a value is a date dd-MM-yyyy)
    ('ALLEGRO_EXERCISE_TYPE', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_FIXING_INDEX', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_INDEX_VALUE', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_INITIATOR_AGRESSOR', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_LAST_TRADING_DATETIMES', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_LINKED_ORDER_ID', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_LINKED_TRANSAC_ID', 'ID', 'CenCmbAllegroUtil'),  -- P
    ('ALLEGRO_MINIMUM_EXE_VOL', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_OPTION_STYLE', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_OPTION_TYPE', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_ORDER_CONDITION', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_ORDER_DURATION', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_ORDER_ID', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_ORDER_STATUS', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_ORDER_TYPE', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_ORGANISED_MARKET', 'MARKET', 'CenCmbAllegroUtil'),  -- P
    ('ALLEGRO_PARTY_ID', 'ID', 'CenCmbAllegroUtil'),  -- P
    ('ALLEGRO_PRICE_LIMIT', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_PRICE_TIME_INTERVAL_QUAN', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_PRICE_TIME_UNIT', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_PRODUCT', 'PRODUCT', 'CenCmbAllegroUtil'),  -- P
    ('ALLEGRO_QUANTITY_VOLUME', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_QUANTITY_VOLUME_UNIT', 'UNIT', 'CenCmbAllegroUtil'),  -- P
    ('ALLEGRO_REPORT_ENTITY_ID', 'ID', 'CenCmbAllegroUtil'),  -- P
    ('ALLEGRO_SETTLEMENT_METHOD', 'METHOD', 'CenCmbAllegroUtil'),  -- P
    ('ALLEGRO_TERMINATION_DATE', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_TRADER', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_UNDISCLOSED_VOL', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLEGRO_URL', 'http://127.0.0.1/allegro', 'CenCmbAllegroUtil'),  -- P: Allegro REMIT service: this machine
    ('ALLEGRO_VOICE_BROKERED', 'NULL', 'CenCmbAllegroUtil'),  -- P: not sent (the reader skips the literal NULL)
    ('ALLOW_DELETE_CC_BOR_WITH_FRAMES', 'N', 'CenCmbDeleteContractFuels'),  -- P
    ('ALLOW_DELIVERIES_CLOSED_MONTH', 'N', 'CenCmbStateChangeSupplyUnit'),  -- P
    ('ALLOW_REJECT_DELIVERY_REGULARIZE', 'N', 'CenCmbRegularizeDelivery'),  -- P
    ('allowGenCompPayBeforeMonthEnds', 'N', 'CenCmbGenerateFuelCompromise'),  -- P
    ('AllowToAnnulAssociatedBillsSentToSap', 'N', 'CenCmbAnnulDeviation'),  -- P
    ('ALMACEN_BOCAMINA', '@ROOT', 'CenCmbSendPrevPagoODIMBatch'),  -- P: Bocamina store
    ('ALMACEN_BOCAMINA_DES', 'ALMACEN_BOCAMINA_DES', 'CenCmbSendPrevPagoODIMBatch'),  -- P
    ('applyChangeHourPrevProd', 'N', 'CenCmbSaveDataPrevisionProduccionThread'),  -- P
    ('asuntoCorreoFactComple', 'asuntoCorreoFactComple', 'CenCmbSapUtil'),  -- P
    ('AUDITOR_REGUL_EXISTENCES', 'AUDITOR_REGUL_EXISTENCES', 'CenCmbRegulExistencesThread'),  -- P
    ('AUTHORIZE_NOMINATION', 'N', 'CenCmbChangeStateElement'),  -- P
    ('AUTOMATIC_ASSOCIATE_FUELS', '0', 'CenCmbAssociateBatch'),  -- P: list: none
    ('AUTOMATIC_ASSOCIATE_MAIL_GROUP', 'OCEN', 'CenCmbAssociateBatch'),  -- P: mail group
    ('AUTOMATIC_ASSOCIATE_MONTH', '1', 'CenCmbAssociateBatch'),  -- P: months
    ('AUTOMATIC_ASSOCIATE_MOTIVO', 'AUTOMATIC_ASSOCIATE_MOTIVO', 'CenCmbAssociateBatch'),  -- P
    ('BATCH_LOAD_CONSUMPTIONS_EDP_FACTOR_CONVERSION', '1', 'CenCmbLoadConsumesHCBatch'),  -- P: conversion factor
    ('BatchConsUseWildcardsForFTP', '0', 'CenCmbLoadConsumesHCBatch'),  -- P: no wildcards
    ('BTRDCOB001', 'BTRDCOB001', 'CenCmbDealsToFileBatch'),  -- P: FTP interface code
    ('CALC_PREBILL_PERIOD_LIM_QUANT', 'N', 'CenCmbGenerateCompPenPtesBill'),  -- P
    ('CALC_PRICE_ESTIM_PARAM1', '0', 'CenCmbDeliveryUtil'),  -- P
    ('CALC_PRICE_ESTIM_PARAM2', '0', 'CenCmbDeliveryUtil'),  -- P
    ('CALC_PRICE_ESTIM_PARAM3', '0', 'CenCmbDeliveryUtil'),  -- P
    ('calcNoteCCgnMoreUS', 'N', 'CenCmbGenerateAccountingRatio'),  -- P
    ('calcPFcmbRegulOnlyPrice', 'N', 'CenCmbSapConsumes'),  -- P
    ('CALCULATE_LOSSES_HUMIDITY', 'N', 'CenCmbStateChangeSupplyUnit'),  -- P
    ('CALCULATE_TRANSIT_PRICE', 'N', 'CenCmbMonthlyValorationCalculationPrevPay'),  -- P
    ('CAMBIAR_ESTADO_UD_SUMIN_AL_ELIMINAR_ENTREGAS', 'N', 'CenCmbDeleteDelivery'),  -- P
    ('CANTIDAD_PUNTO_ENTREGA', 'N', 'CenCmbModifyDeliveryDetail'),  -- P
    ('CANTIDADES_EN_CENTRAL_POR_CINTA_SIN_COSTE', 'N', 'CenCmbGenerateAccountingRatioEonThread'),  -- P
    ('CARGA_AUTOMATATICA_NOMINACIONES', 'S', 'CenCmbHCLoadNominationBatch'),  -- P: on: the batch runs (its switch)
    ('CARGA_AUTOMATATICA_PROGRAMACIONES', 'S', 'CenCmbHCLoadProgramationBatch'),  -- P: on: the batch runs (its switch)
    ('CENTRAL_BATCH_LOAD_NOM', '@ROOT', 'CenCmbHCLoadNominationBatch'),  -- P: central of the loaded nominations: the company root element (no central ships)
    ('CENTRAL_BATCH_LOAD_PROGRAM', '@ROOT', 'CenCmbHCLoadProgramationBatch'),  -- P: central of the loaded programmes: the company root element
    ('CENTRAL_VENTAS', '@ROOT', 'CenCmbSendPrevPagoODIMBatch'),  -- P: sales central
    ('CENTRAL_VENTAS_DES', 'CENTRAL_VENTAS_DES', 'CenCmbSendPrevPagoODIMBatch'),  -- P
    ('CENTRALES_CERRADAS_CONTABLEMENTE', '0', 'CenCmbConsultTransitCC'),  -- P: list: none
    ('CHECK_BAJA_ADMINISTRAIVA', 'N', 'CenCmbModifyConsume'),  -- P
    ('CHECK_CENTRAL_DESTINO_US_EA', 'N', 'CenCmbModifyDeliveryFrameSupplyUnit'),  -- P
    ('CHECK_DESVIOS_RATIOS', 'N', 'CenCmbValueInitialPPRatios'),  -- P
    ('check_Flag_Mov_SAP', '0', 'CenCmbInsertDataSAP'),  -- P
    ('CHECK_NOTES_SEND_SAP_TO_ANNUL', 'N', 'CenCmbChangeStateElement'),  -- P
    ('checkCalcSegregation', 'N', 'CenCmbSegregationCalcThread'),  -- P
    ('checkDateLaterThanRatio', '0', 'CenCmbEconomicValueBuyRatios'),  -- P
    ('checkMatriculaCargaBasculas', 'N', 'CenCmbModifyDeliveryMass'),  -- P
    ('checkNominacionsforGenRatio', '0', 'CenCmbEconomicValueBuyRatios'),  -- P
    ('checkRatFir_businessDays', '1', 'CenCmbCheckRatiosFirmes'),  -- P: business days
    ('checkRatFir_CloseAndNotSentSAP', 'checkRatFir_CloseAndNotSentSAP', 'CenCmbCheckRatiosFirmes'),  -- P
    ('checkRatFir_CloseAndSentSAP', 'checkRatFir_CloseAndSentSAP', 'CenCmbCheckRatiosFirmes'),  -- P
    ('checkRatFir_MonthOpen', 'checkRatFir_MonthOpen', 'CenCmbCheckRatiosFirmes'),  -- P
    ('checkRatFir_MonthProcessClosed', 'checkRatFir_MonthProcessClosed', 'CenCmbCheckRatiosFirmes'),  -- P
    ('classNomProgReportByCentral', 'com.cydenex.ocen.combustibles.domain.reports.CenCmbNominationReportHTML', 'CenCmbNominationReport'),  -- P: report class
    ('CLOSE_AUTOMATIC_REQUEST', 'N', 'CenCmbAuthorizeDelivery'),  -- P
    ('CMB_ACTUALIZAR_PP_CIERRE_CONTABLE', 'N', 'CenCmbCommonProcessRatiosContables'),  -- P
    ('CMB_AUTORIZAR_CONSUMOS_MES_CERRADO', 'N', 'CenCmbAuthorizeAnalysisConsume'),  -- P
    ('CMB_CALCULATE_DATA_TRANSITOS_US', 'N', 'CenCmbEconomicValueBuyRatios'),  -- P
    ('CMB_CENTRAL_BATCH_EDP', '@ROOT', 'CenCmbLoadConsumesBatch'),  -- P: central of the loaded consumptions: the company root element
    ('CMB_cod_interfaz_tra', 'CMB_cod_interfaz_tra', 'CenCmbFacturasDealsBatch'),  -- P: FTP interface code
    ('CMB_envio_costes_SAP', '0', 'CenCmbInsertDataSAP'),  -- P
    ('CMB_ENVIRONMENT', 'P', 'CenCmbStateChangeSupplyUnit'),  -- P: production (CenCmbShared.CMB_ENVIRONMENT_PRODUCTION; D is development)
    ('CMB_EXEC_ENV_FACT_NO_VIS', 'S', 'CenCmbBatchMulticonceptBillNotCheckedSendMail'),  -- P: on: the batch runs (its switch)
    ('CMB_EXEC_ENV_FACT_SAP_DIARIO', 'S', 'CenCmbGenerationBillDatasToSendSAPBatch'),  -- P: on: the batch runs (its switch)
    ('CMB_EXEC_ENV_INF_DESVIO_PREFAC', 'S', 'CenCmbGenerationReportDetourPrebillBatch'),  -- P: on: the batch runs (its switch)
    ('CMB_EXEC_ENV_US_INF', 'S', 'CenCmbSendBoatInfBatch'),  -- P: on: the batch runs (its switch)
    ('CMB_exec_sie_batch', 'S', 'CenCmbDailyAccountingSieBatch'),  -- P: on: the batch runs (its switch)
    ('CMB_GENERATE_SIE_INFORMATION_FROM_RATIOS', 'N', 'CenCmbEconomicValueBuyRatios'),  -- P
    ('CMB_GP_GENERATE_INCURRIDO', 'N', 'CenCmbEconomicValueBuyRatios'),  -- P
    ('CMB_INTERFAZ_DD', 'S', 'CenCmbInterfazOfficeControl'),  -- P: on: the batch runs (its switch)
    ('CMB_INTERFAZ_DD_MONTH', '1', 'CenCmbInterfazOfficeControl'),  -- P: month
    ('CMB_INTERFAZ_MCD', 'S', 'CenCmbMarginOfDailyContribution'),  -- P: on: the batch runs (its switch)
    ('CMB_LOCK_AUTHORIZED_CONSUMES', 'BLOQUEAR', 'CenCmbLockUnlockAuthorizedConsumes'),  -- P: action
    ('CMB_MAIL_D1_DISABLED_BODY_1', 'CMB_MAIL_D1_DISABLED_BODY_1', 'CenCmbGenerationBillDatasToSendSAPBatch'),  -- P
    ('CMB_MAIL_D1_DISABLED_BODY_2', 'CMB_MAIL_D1_DISABLED_BODY_2', 'CenCmbGenerationBillDatasToSendSAPBatch'),  -- P
    ('CMB_MAIL_D1_DISABLED_SUBJECT', 'CMB_MAIL_D1_DISABLED_SUBJECT', 'CenCmbGenerationBillDatasToSendSAPBatch'),  -- P
    ('CMB_MAIL_GROUP_D1_DISABLED', 'OCEN', 'CenCmbGenerationBillDatasToSendSAPBatch'),  -- P: mail group
    ('CMB_MEDIO_ENTREGA_FICHERO_FERROCARRIL', 'FFCC', 'CenCmbModifyTrainsCentral'),  -- P: delivery means: railway
    ('CMB_PARAM_FIND_PREV_ACTIVATED', '0', 'CenCmbValueEconStorageRatios'),  -- P
    ('CMB_PERMITIR_VARIOS_CONSUMOS_PERIODO', 'N', 'CenCmbModifyConsume'),  -- P
    ('CMB_ratios_sist_econ', 'ECO', 'CenCmbInsertDataSAP'),  -- P: ratio type
    ('CMB_REGUL_EXIST_ALMACEN_INT', 'N', 'CenCmbMonthlyValorationCalculationPrevPay'),  -- P
    ('CMB_to_use_decrease_in_simulation', 'N', 'CenCmbSimulationNominations'),  -- P
    ('CMB_UNIDAD_ENTREGAS_FICHERO_BASCULA_FFCC', 'T', 'CenCmbModifyDeliveryMassFFCC'),  -- P: unit
    ('CMB_UNLOCK_AUTHORIZED_CONSUMES', 'DESBLOQUEAR', 'CenCmbLockUnlockAuthorizedConsumes'),  -- P: action
    ('CMB_V2015_RQ08_SEND_MAIL_FINISH_RATIO', 'N', 'CenCmbGenerateAccountingRatioEonThread'),  -- P
    ('COD_FUELOLEO', '0', 'CenCmbExistencesUtil'),  -- P
    ('COD_GASOLEO', '0', 'CenCmbExistencesUtil'),  -- P
    ('COD_INTERFAZ_METERFO', 'COD_INTERFAZ_METERFO', 'CenCmbMeterfoInterfaceBatch'),  -- P: FTP interface code
    ('COD_PERIOD_ACD_BATCH_LOAD_NOM', 'MEN', 'CenCmbLoadNominationBatch'),  -- P: granularity of the load limit (MEN/ANU/DIA...)
    ('COD_PROCOM_CASTEJON', 'COD_PROCOM_CASTEJON', 'CenCmbCastejonInterfaceBatch'),  -- P: FTP interface code
    ('codSubInterfaseLoadConsumesHC', 'CONSUMESHC', 'CenCmbLoadConsumesHCBatch'),  -- P: file code of the HC consumption interface
    ('COMBUS_NO_OPER_IC', '0', 'CenCmbSapUtil'),  -- P: list: none
    ('COMBUSTIBLES_CENTIMO_VERDE', '0', 'CenCmbSapUtil'),  -- P: list: none
    ('COMBUSTIBLES_CONCEPTS_NO_SEND_GjPCI', '0', 'CenCmbSapUtil'),  -- P: list: none
    ('COMBUSTIBLES_GjPCI_SOLO_APUNTE_DEBE', '0', 'CenCmbSapUtil'),  -- P: list: none
    ('COMBUSTIBLES_NO_SEND_CANTIDAD_M1', '0', 'CenCmbSapUtil'),  -- P: list: none
    ('COMBUSTIBLES_NO_SEND_CANTIDAD_M2', '0', 'CenCmbSapUtil'),  -- P: list: none
    ('CONCEPT_LIBRES_MOSTRAR_INF_CP', '0', 'CenCmbFreeConceptsCP'),  -- P: list: none
    ('CONCEPTOS_SERVICIOS_CON_IVA', '0', 'CenCmbReportUSTransitDetail'),  -- P: list: none
    ('CONCEPTOS_SERVICIOS_SIN_IVA', '0', 'CenCmbReportUSTransitDetail'),  -- P: list: none
    ('CONS_AUTH_EXIST_PREVIOUS_CONSUME', 'N', 'CenCmbLoadConsumesBatch'),  -- P
    ('CONS_DIFERENCIA_VALORES_DESPACHO', '0', 'CenCmbOfficeControlCCCDataServlet'),  -- P
    ('CONT_DESVIOS_US_EA', 'N', 'CenCmbValueEconStorageRatios'),  -- P
    ('COR_REPARTO_MERMA_CENTAL', 'N', 'CenCmbMonthlyValorationCalculationPrevPay'),  -- P
    ('COSTE_CAMBIO_PRE_TRA', 'COSTE_CAMBIO_PRE_TRA', 'CenCmbInformationTransitos'),  -- P
    ('COSTE_DIF_CANT_CEN', 'COSTE_DIF_CANT_CEN', 'CenCmbInformationTransitos'),  -- P
    ('COSTE_SAL_CENTRAL', 'COSTE_SAL_CENTRAL', 'CenCmbInformationTransitos'),  -- P
    ('COSTE_SAL_MARCO_EA', 'COSTE_SAL_MARCO_EA', 'CenCmbInformationTransitos'),  -- P
    ('COSTES_CAMBIO_PUERTO', 'COSTES_CAMBIO_PUERTO', 'CenCmbInformationTransitos'),  -- P
    ('COSTES_ORIGEN', 'COSTES_ORIGEN', 'CenCmbInformationTransitos'),  -- P
    ('COSTES_ORIGEN_AJUSTE', 'COSTES_ORIGEN_AJUSTE', 'CenCmbInformationTransitos'),  -- P
    ('COSTES_PUERTO', 'COSTES_PUERTO', 'CenCmbInformationTransitos'),  -- P
    ('COSTES_TRANS_SAL_CEN', 'COSTES_TRANS_SAL_CEN', 'CenCmbInformationTransitos'),  -- P
    ('COUNT_COSTES_LOG_US_EXPE', 'N', 'CenCmbValueEconStorageRatios'),  -- P
    ('CREA_FACT_PF_D1_DESG_POTENCIA', 'N', 'CenCmbGenerationBillDatasToSendSAPBatch'),  -- P
    ('cuerpoCorreoFactComple', 'cuerpoCorreoFactComple', 'CenCmbSapUtil'),  -- P
    ('DATE_EXEC_BATCH_ODIM', '01/01/2024', 'CenCmbSendODIMBatchUtil'),  -- P: date (dd/MM/yyyy)
    ('dateToUsePreLoadsInUSWhenCFI', '01/01/24', 'CenCmbCalculateMonValuationNewPvPg'),  -- P: date in the short format
    ('DELETE_ALL_DELIV_TO_DEL_DELIV_BINDING', 'N', 'CenCmbDeleteDelivery'),  -- P
    ('DELIVERY_STICK_BRIDGE_TANK', 'N', 'CenCmbDuplicateContractFuels'),  -- P
    ('DESCRIPCION_GJ_PCI', 'DESCRIPCION_GJ_PCI', 'CenCmbSapConsumes'),  -- P
    ('DESCRIPCION_GJ_PCS', 'DESCRIPCION_GJ_PCS', 'CenCmbSapConsumes'),  -- P
    ('DESGLOSAR_PEAJES_SOLO_GAS_NATURAL', 'N', 'CenCmbSapPurchases'),  -- P
    ('DEST_CORREO_SAP_EON', 'OCEN', 'CenCmbGenerateSAPFile'),  -- P: mail group
    ('DIA_CIERRE_CONTABLE_SAP', '1', 'CenCmbGenerationBillDatasToSendSAPBatch'),  -- P: day
    ('DISPLAY_DD_IN_PROCESS_STATE', 'N', 'CenCmbEconomicValueBuyRatios'),  -- P
    ('EJECUCION_MANUAL_ODIM', 'N', 'CenCmbSendODIMBatchUtil'),  -- P
    ('ENV_FACT_GAS_ALLEGRO_ESTADOS', '0', 'CenCmbSendMulticoncBillAllegroBatch'),  -- P: list: none
    ('ENV_FACT_GAS_ALLEGRO_NOK', 'NOK', 'CenCmbFactMulticoncUtil'),  -- P: state
    ('ENV_FACT_GAS_ALLEGRO_OK', 'OK', 'CenCmbFactMulticoncUtil'),  -- P: state
    ('ESTADO_CERRADO_US_ORIGEN_PARA_AJUSTE', 'N', 'CenCmbValueEconStorageRatios'),  -- P
    ('excelColumnToLoadConsumesHC', '1', 'CenCmbLoadConsumesHCBatch'),  -- P: column of the consumption
    ('FACT_COMPLEMENTARIAS_MAIL_GROUP', 'OCEN', 'CenCmbSapUtil'),  -- P: mail group
    ('FACTOR_APPLY_REGUL_EXIST', '1', 'CenCmbRegulExistencesThread'),  -- P
    ('FACTURA_MULTICONCEPTO_EON', 'N', 'CenCmbGenerateSAPFile'),  -- P
    ('FCH', '1', 'CenCmbSampleDeliveryUtil'),  -- P: quality parameter of the humidity
    ('FECHA_DESDE_ODIM', '01/01/2024', 'CenCmbSendODIMBatchUtil'),  -- P: date (dd/MM/yyyy)
    ('FECHA_HASTA_ODIM', '31/01/2024', 'CenCmbSendODIMBatchUtil'),  -- P: date (dd/MM/yyyy)
    ('FILE_DATE_FORMAT_BATCH_LOAD_PRG', 'yyyyMMdd', 'CenCmbHCLoadProgramationBatch'),  -- P: date pattern of the file name
    ('FILE_DATE_FORMATL_BATCH_LOAD_NOM', 'yyyyMMdd', 'CenCmbHCLoadNominationBatch'),  -- P: date pattern of the file name
    ('fileNameMethodLoadConsumesHC', '0', 'CenCmbLoadConsumesHCBatch'),  -- P: file name method 0
    ('FixedTextForHerProgrammingEmail', 'FixedTextForHerProgrammingEmail', 'CenCmbNominationReportHer'),  -- P
    ('formaPagoCheque', 'formaPagoCheque', 'CenCmbPaymentRequestReportHelper'),  -- P
    ('formaPagoTransferencia', 'formaPagoTransferencia', 'CenCmbPaymentRequestReportHelper'),  -- P
    ('formatSendFileSixHours', 'yyyyMMdd', 'CenCmbReadFileForecastEnergy'),  -- P: date pattern
    ('formatSendFileZeroHours', 'yyyyMMdd', 'CenCmbReadFileForecastEnergy'),  -- P: date pattern
    ('FTP_FICHERO_REE', 'S', 'CenCmbSendReportREEBatch'),  -- P: 'S' sends by FTP (as the other interfaces), any other value by SFTP
    ('ftpSAPactivate', 'N', 'CenCmbGenerateSAPFile'),  -- P
    ('ftpSAPhost', '127.0.0.1', 'CenCmbSendSAPDataBatch'),  -- P: SAP FTP server: this machine
    ('ftpSAPlocalPath', '/tmp/ocen/cmb/sap', 'CenCmbGenerateSAPFile'),  -- P: local folder
    ('ftpSAPmode', 'FTP', 'CenCmbSendSAPDataBatch'),  -- P: FTP (not SFTP)
    ('ftpSAPpass', 'ocen', 'CenCmbSendSAPDataBatch'),  -- P: password
    ('ftpSAPremotePath', '/', 'CenCmbSendSAPDataBatch'),  -- P: remote folder
    ('ftpSAPuser', 'ocen', 'CenCmbSendSAPDataBatch'),  -- P: user
    ('FUEL_CONCEPTS_LIST_FOR_REPORT', '0', 'CenCmbAccReportHelper'),  -- P: list: none
    ('FUELS_CONTRACT_ARE_OBLIGATORY_OBSERV', 'N', 'CenCmbLoadContractFuelsDataList'),  -- P
    ('FUELS_PORT_ODIM', '0', 'CenCmbSendODIMBatchUtil'),  -- P: list: none
    ('FUNCIONALIDAD_VENTAS', 'N', 'CenCmbRegularizeDelivery'),  -- P
    ('GENERAR_TR_POR_VENTAS_DESDE_OR_IN', 'N', 'CenCmbSapTransit'),  -- P
    ('generate_Comp_Trans', '0', 'CenCmbSAPBill_PreBill'),  -- P
    ('generateNotePFv1', 'N', 'CenCmbSapPurchases'),  -- P
    ('generatePrebillsForMonthlyCost', 'N', 'CenCmbCalculateMonValuationNewPvPg'),  -- P
    ('generatePreDebitsForMonthlyCost', 'N', 'CenCmbNewBillPrefacToFact'),  -- P
    ('GET_MED_HISTORIC_MON', '0', 'CenCmbNominationReportHTML'),  -- P: measure code: none
    ('GFPGYM_1862_CENTRALS_EXPEDITIONS_TO_PURCHASES', '0', 'CenCmbReportExistences'),  -- P: centrals (separated by ;): none
    ('GP_ASPECTOS_COMUNES', 'N', 'CenCmbEconomicValueBuyRatios'),  -- P
    ('GROUPS_SEND_TO_PI', '0', 'CenCmbConsumesModifyQuery'),  -- P: list: none
    ('GRUPO_OPERACIONES_CENTRAL', '0', 'CenCmbCheckEconomicValuationCC'),  -- P: list: none
    ('GRUPO_OPERACIONES_CICLOS', '0', 'CenCmbCheckEconomicValuationCC'),  -- P: list: none
    ('GRUPO_OPERACIONES_TRANSITOS', '0', 'CenCmbCheckEconomicValuationCC'),  -- P: list: none
    ('GRUPOS_CORREO_EON', 'N', 'CenCmbGenerateSAPFile'),  -- P
    ('ID_DOCUM_REE_DIARIO', '0', 'CenCmbForceSendReportREE'),  -- P: none
    ('ID_DOCUM_REE_MENSUAL', '0', 'CenCmbForceSendReportREE'),  -- P: none
    ('ID_PLANTILLA_LINEAS_ERM', '0', 'CenCmbReportERMLines'),  -- P: none
    ('ID_SECUENCIAL_CT_MEIRAMA', '@ROOT', 'CenCmbCheckEconomicValuationCC'),  -- P: Meirama central
    ('idExcelProvisions', '0', 'CenCmbProvisionsUtil'),  -- P: none
    ('INHERIT_QUALITY_OF_DELIVERY', 'N', 'CenCmbAuthorizeDelivery'),  -- P
    ('LOAD_NOM_HC_DATE_FORMAT', 'dd/MM/yyyy', 'CenCmbHCLoadNominationBatch'),  -- P: date pattern of the file rows
    ('LOAD_PROG_HC_DATE_FORMAT', 'dd/MM/yyyy', 'CenCmbHCLoadProgramationBatch'),  -- P: date pattern of the file rows
    ('MAIL_SUBJECT_PREFIX_BILLING_AND_CLOSING', 'OCEN', 'CenCmbGenerateSAPFile'),  -- P
    ('MANUAL_REGULARIZE_COMMITMENT', 'N', 'CenCmbRegularizeDelivery'),  -- P
    ('matriculaVagonBascula', 'V', 'CenCmbModifyDeliveryMass'),  -- P: wagon plate prefix
    ('MEJ_2015_RQ01_CHECK_ASO_PRELOADS', 'N', 'CenCmbEconomicValueBuyRatios'),  -- P
    ('MEJ_2015_RQ01_CHECK_DEV_PRELOADS', 'N', 'CenCmbEconomicValueBuyRatios'),  -- P
    ('MEJ_2015_RQ01_PRECARGOS_US_TRANSITOS', 'N', 'CenCmbEconomicValueBuyRatios'),  -- P
    ('MEJ_ACTUALIZAR_SALDOS_APUNTES_SAP', 'N', 'CenCmbSendSapFirmRatio'),  -- P
    ('MEJ_ANULAR_REGUL_CALIDAD_ORIGEN', 'N', 'CenCmbCancelDeliveryRegularization'),  -- P
    ('MEJ_CALCULO_CONSUMOS_CC', 'N', 'CenCmbCountableClosingConsume'),  -- P
    ('MEJ_CANTIDAD_FACTURABLE', 'N', 'CenCmbModifyConsume'),  -- P
    ('MEJ_CHECK_INF_AUT', 'N', 'CenCmbSendTaxFuelReportSapAut'),  -- P
    ('MEJ_CIERRE_ANALISIS', 'S', 'CenCmbAnalysisInLab'),  -- P: on, with MEJ_LAB_NUEVOS_REQUERIMIENTOS (seed_lab.sql): the 18 items the laboratory reads
    ('MEJ_CIERRE_CONTABLE_EON', 'N', 'CenCmbGenerateSAPFile'),  -- P
    ('MEJ_CIERRES_CONTABLES', 'N', 'CenCmbEconomicValueBuyRatios'),  -- P
    ('MEJ_CMB_INFORME_SEMANAL_ACTIVIDAD', 'S', 'CenCmbWeeklyActivityReportBatch'),  -- P: on: the batch runs (its switch)
    ('MEJ_CMB_INTERFAZ_MEDIDAS_SIMMER', 'S', 'CenCmbSendMeaSimmerBatch'),  -- P: on: the batch runs (its switch)
    ('MEJ_CMB_INTERFAZ_SAIM', 'S', 'CenCmbSendDeliveriesSAIMBatch'),  -- P: on: the batch runs (its switch)
    ('MEJ_CMB_RECALCULO_PCS', 'S', 'CenCmbRecalcParametersQualityBatch'),  -- P: on: the batch runs (its switch)
    ('MEJ_COMPLEMENTARIAS_RECTIFICATIVAS', 'N', 'CenCmbModifyPayFact'),  -- P
    ('MEJ_COMPROBAR_INFORME_ENVIADO', 'N', 'CenCmbSendSapFirmRatio'),  -- P
    ('MEJ_COPIAR_CALIDAD_DE_ORIGEN_A_INTERMEDIO', 'N', 'CenCmbRegularizeDelivery'),  -- P
    ('MEJ_COPIAR_CALIDAD_DE_ORIGEN_A_VENTAS', 'N', 'CenCmbRegularizeDelivery'),  -- P
    ('MEJ_COSTES_CENTRAL_A_TRANSITOS', 'N', 'CenCmbSapPurchases'),  -- P
    ('MEJ_COSTES_REGUL_COMPRAS', 'N', 'CenCmbValueInitialPPRatios'),  -- P
    ('MEJ_EXPEDICIONES_ENTRE_PUERTOS', 'N', 'CenCmbSaveDataToSendSap'),  -- P
    ('MEJ_FRANQUICIA_CP_CARBON_AUTOCTONO', 'N', 'CenCmbRegularizeDelivery'),  -- P
    ('MEJ_IMPUESTO_ESPECIAL_SAP', 'N', 'CenCmbGenerateSapFirmRatio'),  -- P
    ('MEJ_INFORMACION_SAP', 'N', 'CenCmbGenerateSapFirmRatio'),  -- P
    ('MEJ_MARCAR_ANULAR_DESVIOS_SAP', 'N', 'CenCmbReportSapUtil'),  -- P
    ('MEJ_MUESTRAS_SELECCIONADAS_A_LAB', 'N', 'CenCmbEconomicValueBuyRatios'),  -- P
    ('MEJ_MULTIPLES_FIRMAS_CONTRATOS', 'N', 'CenCmbChangeStateElement'),  -- P
    ('MEJ_NEW_NOMINATION', 'N', 'CenCmbCalculateForecastConsumesThread'),  -- P
    ('MEJ_NORECALC_MERM_ENTREALMAC', 'N', 'CenCmbStateChangeSupplyUnit'),  -- P
    ('MEJ_PAGO_ANTICIPADO_BARCOS', 'N', 'CenCmbModifyPayFact'),  -- P
    ('MEJ_POPUP_DESVIOS', 'N', 'CenCmbNewBillPrefacToFact'),  -- P
    ('MEJ_regul_compras_consumos', 'N', 'CenCmbCountableClosingConsume'),  -- P
    ('MEJ_REGUL_PF_ASOCIADA', 'N', 'CenCmbRegularizeDelivery'),  -- P
    ('MEJ_REPARTIR_PEAJES_CIERRE_CONTABLE', 'N', 'CenCmbGenerateAccountingRatio'),  -- P
    ('MEJ_RETENER_FACTURAS_BATCHT_SAP', 'N', 'CenCmbGenerationBillDatasToSendSAPBatch'),  -- P
    ('MEJ_RETENER_FACTURAS_SAP_TO_M2', 'N', 'CenCmbSapPurchases'),  -- P
    ('MEJ_RQ03_V2013_EON_ASOC_EST_DIST_US', 'N', 'CenCmbMonthlyValorationConceptsHelper'),  -- P
    ('MEJ_RQ_V2008_16_GENERAR_REPARTO_CP_EP', 'N', 'CenCmbAjustMassNominar'),  -- P
    ('MEJ_RQ_V2008_18_ANNULMENT_SIE_BILLS', 'N', 'CenCmbSieCcInterfaceData'),  -- P
    ('MEJ_RQ_V2008_21_LABORATORIOS', 'N', 'CenCmbModifyConsume'),  -- P
    ('MEJ_RQ_V2009_01_LAB_CANARR_SUBELE', 'N', 'CenCmbModifyConsume'),  -- P
    ('MEJ_RQ_V2009_05_COSTES_TRANSPORTE', 'N', 'CenCmbModifyGeneralDataContractServ'),  -- P
    ('MEJ_RQ_V2009_07_CIERRES_ESTIMADOS', 'N', 'CenCmbAuthorizeAnalysisConsume'),  -- P
    ('MEJ_RQ_V2009_08_FLEXIBILIZACION', 'N', 'CenCmbAuthorizeDelivery'),  -- P
    ('MEJ_SEPARAR_PF_GRUPO', 'N', 'CenCmbGenerateSapFirmRatio'),  -- P
    ('MEJ_SEPARAR_PV_GRUPO', 'N', 'CenCmbGenerateSapFirmRatio'),  -- P
    ('MEJ_SIMPLIFICAR_APUNTES_SAP', 'N', 'CenCmbGenerateSapFirmRatio'),  -- P
    ('MEJ_SKIPPER', 'N', 'CenCmbAuthorizeDelivery'),  -- P
    ('MEJ_TRAVASES', 'N', 'CenCmbSapTransit'),  -- P
    ('MEJ_V2012_RQ31_ESTADO_PREVISADO', 'N', 'CenCmbSendMulticoncBillAllegroBatch'),  -- P
    ('MEJ_V2013_RQ27_REMOVING_FUEL_WITHOUT_MOVES', 'N', 'CenCmbReportExistences'),  -- P
    ('MEJ_V2014_RQ24_DIFERENTES_SIGNOS', 'N', 'CenCmbSendSapFirmRatio'),  -- P
    ('MEJ_V2014_RQ30_NO_SEND_QUANTITY', 'N', 'CenCmbReportSapUtil'),  -- P
    ('MEJ_val_economic_barco', 'N', 'CenCmbGetPurchaseTollAcc'),  -- P
    ('MEJ_VALIDACION_PARAMETROS_CORRECCION', 'N', 'CenCmbAuthorizeDelivery'),  -- P
    ('MEJ_VALIDAR_CALIDAD_US_EA', 'N', 'CenCmbAuthorizeDelivery'),  -- P
    ('MEJ_valor_unit_consumo', 'N', 'CenCmbCountableClosingConsume'),  -- P
    ('MERMAS_NUM_DECIMALS_ROUND', '2', 'CenCmbStateChangeSupplyUnit'),  -- P: decimals
    ('MESSAGE_ERR_COMPLEMENTED_BILL', 'MESSAGE_ERR_COMPLEMENTED_BILL', 'CenCmbModifyPayFact'),  -- P
    ('MESSAGE_NOT_ANNUL_DEVIATION', 'MESSAGE_NOT_ANNUL_DEVIATION', 'CenCmbChangeStateElement'),  -- P
    ('MESSAGE_NOT_ANNUL_PF', 'MESSAGE_NOT_ANNUL_PF', 'CenCmbChangeStateElement'),  -- P
    ('MESSAGE_NOT_CFI_US_MONTH_DELIVERY', 'MESSAGE_NOT_CFI_US_MONTH_DELIVERY', 'CenCmbStateChangeSupplyUnit'),  -- P
    ('MESSAGE_NOT_OPEN_SHIPMENT', 'MESSAGE_NOT_OPEN_SHIPMENT', 'CenCmbStateChangeShipment'),  -- P
    ('MESSAGE_REPORT_ERM_TIME', 'MESSAGE_REPORT_ERM_TIME', 'CenCmbReportERMLines'),  -- P
    ('MESSAGE_REQUEST_CLOSE_AUTO', 'MESSAGE_REQUEST_CLOSE_AUTO', 'CenCmbAuthorizeDelivery'),  -- P
    ('MIRAR_EXISTENCIA_APUNTES_CIERRE_CONTABLE', 'N', 'CenCmbManageSendingFlags'),  -- P
    ('modifyRegulExistAuto', 'N', 'CenCmbRegulExistencesThread'),  -- P
    ('MON', '1', 'CenCmbSaveDataToSendSap'),  -- P: currency (CENBDT_MONEDA id)
    ('MONTH_FIND_BILLS_ASSCIATED', '1', 'CenCmbGenerationBillDatasToSendSAPBatch'),  -- P: months
    ('nameContractPTI_CFE', 'nameContractPTI_CFE', 'CenCmbSegregationCalcThread'),  -- P
    ('nameContractPTI_FEND', 'nameContractPTI_FEND', 'CenCmbSegregationCalcThread'),  -- P
    ('nameFilePaymentChargesReport', 'nameFilePaymentChargesReport', 'CenCmbReportPaymentesCharges'),  -- P
    ('negativoDEBE', 'N', 'CenCmbSendSapFirmRatio'),  -- P
    ('NEW_CALCULATION_MONTHLY_VALORATION', 'N', 'CenCmbMonthlyValorationCalculationPrevPay'),  -- P
    ('newCalcDesviosSAP', 'N', 'CenCmbSapConsumes'),  -- P
    ('NOM_FICHERO_DIARIO_REE', 'NOM_FICHERO_DIARIO_REE', 'CenCmbSendReportREEBatch'),  -- P
    ('NOM_FICHERO_MENSUAL_REE', 'NOM_FICHERO_MENSUAL_REE', 'CenCmbSendReportREEBatch'),  -- P
    ('NOM_REPORT_DESC_PROVIDER_ONLY', '0', 'CenCmbNominationReportData'),  -- P
    ('NOMINATION_REPORT_FROM_ADDRESS', 'ocen@127.0.0.1', 'CenCmbNominationReportEmail'),  -- P: sender address
    ('NOMINATION_REPORT_TUX_CLAVE', 'NOMINATION_REPORT_TUX_CLAVE', 'CenCmbNominationReportTuxPdfNom'),  -- P
    ('NOMINATION_REPORT_TUX_DECIMAL_SYMBOL', ',', 'CenCmbNominationReportTuxPdfNom'),  -- P: decimal symbol
    ('NOMINATION_REPORT_TUX_FAX', 'NOMINATION_REPORT_TUX_FAX', 'CenCmbNominationReportTuxPdfNom'),  -- P
    ('NOMINATION_REPORT_TUX_FIELD_ADQUIRIENTE', 'NOMINATION_REPORT_TUX_FIELD_ADQUIRIENTE', 'CenCmbNominationReportTuxPdfNom'),  -- P
    ('NOMINATION_REPORT_TUX_FIELD_NUM_CONTRATO', 'NOMINATION_REPORT_TUX_FIELD_NUM_CONTRATO', 'CenCmbNominationReportTuxPdfNom'),  -- P
    ('NOMINATION_REPORT_TUX_FIELD_RESPONSABLE', 'NOMINATION_REPORT_TUX_FIELD_RESPONSABLE', 'CenCmbNominationReportTuxPdfNom'),  -- P
    ('NOMINATION_REPORT_TUX_GROUP_SYMBOL', '.', 'CenCmbNominationReportTuxPdfNom'),  -- P: group symbol
    ('NOMINATION_REPORT_TUX_NUM_CASETA', 'NOMINATION_REPORT_TUX_NUM_CASETA', 'CenCmbNominationReportTuxPdfNom'),  -- P
    ('NOMINATION_REPORT_TUX_TELEFONO', 'NOMINATION_REPORT_TUX_TELEFONO', 'CenCmbNominationReportTuxPdfNom'),  -- P
    ('NOMINATION_TEMPLATE_FILENAME', 'CenCmbNomReport.html', 'CenCmbNominationReportHTML'),  -- the template that ships (reports/), the code's default
    ('NomProgReportByCentral', 'N', 'CenCmbNominationReport'),  -- P
    ('NUM_PERIOD_ACD_BATCH_LOAD_NOM', '0', 'CenCmbLoadNominationBatch'),  -- P: 0 periods: to the end of the current month
    ('OBSERV_ANUL_POPUP_DESVIOS', 'OBSERV_ANUL_POPUP_DESVIOS', 'CenCmbCancelReviewDeviations'),  -- P
    ('OBSERVA_REPORT_EXISTENCES_1', 'OBSERVA_REPORT_EXISTENCES_1', 'CenCmbRegulExistencesThread'),  -- P
    ('OBSERVA_REPORT_EXISTENCES_2', 'OBSERVA_REPORT_EXISTENCES_2', 'CenCmbRegulExistencesThread'),  -- P
    ('ODIM_ENVIO_COMPRAS_CALIDAD', 'S', 'CenCmbSendODIMBatchUtil'),  -- P: on: the batch runs (its switch)
    ('ODIM_ENVIO_COMPRAS_CAN_CAL_VAL', 'S', 'CenCmbSendODIMBatchUtil'),  -- P: on: the batch runs (its switch)
    ('ODIM_ENVIO_COMPRAS_CANTIDAD', 'S', 'CenCmbSendODIMBatchUtil'),  -- P: on: the batch runs (its switch)
    ('ODIM_ENVIO_CONSUMOS_CAN_CAL_VAL', 'S', 'CenCmbSendODIMBatchUtil'),  -- P: on: the batch runs (its switch)
    ('ODIM_ENVIO_EXISTENCIAS', 'S', 'CenCmbSendODIMBatchUtil'),  -- P: on: the batch runs (its switch)
    ('ODIM_NAME_FULE_PRICE', 'PRECIOS_', 'CenCmbBatchGetPriceODIM'),  -- P: file name prefix
    ('ODIM_PRICE_COL_CENTRAL', '2', 'CenCmbBatchGetPriceODIM'),  -- P: column
    ('ODIM_PRICE_COL_COMBUSTIBLE', '0', 'CenCmbBatchGetPriceODIM'),  -- P: column
    ('ODIM_PRICE_COL_FECHA', '3', 'CenCmbBatchGetPriceODIM'),  -- P: column
    ('ODIM_PRICE_COL_MEDIDA', '1', 'CenCmbBatchGetPriceODIM'),  -- P: column
    ('ODIM_PRICE_COL_PRECIO', '4', 'CenCmbBatchGetPriceODIM'),  -- P: column
    ('ODIM_PRICE_FILE_EXTENSION', '.csv', 'CenCmbBatchGetPriceODIM'),  -- P: extension
    ('ODIM_PRICE_FTP_HOST', '127.0.0.1', 'CenCmbBatchGetPriceODIM'),  -- P: ODIM price FTP server: this machine
    ('ODIM_PRICE_FTP_PASSWORD', 'ocen', 'CenCmbBatchGetPriceODIM'),  -- P: password
    ('ODIM_PRICE_FTP_PATH', '/', 'CenCmbBatchGetPriceODIM'),  -- P: remote folder
    ('ODIM_PRICE_FTP_USER', 'ocen', 'CenCmbBatchGetPriceODIM'),  -- P: user
    ('ODIM_PRICE_SEPARATOR', ';', 'CenCmbBatchGetPriceODIM'),  -- P: separator
    ('ODIM_PRICE_TYPE_FTP', '1', 'CenCmbBatchGetPriceODIM'),  -- P: FTP type 1
    ('ODIM_PRICE_UNIT_MEASURE', 'EUR', 'CenCmbBatchGetPriceODIM'),  -- P: price unit
    ('Offset_formatSendFileSixHours', '0', 'CenCmbReadFileForecastEnergy'),  -- P: offset
    ('Offset_formatSendFileZeroHours', '0', 'CenCmbReadFileForecastEnergy'),  -- P: offset
    ('OPERACIONES_NO_SEND_CANTIDAD_M1', 'OPERACIONES_NO_SEND_CANTIDAD_M1', 'CenCmbSapUtil'),  -- P
    ('OPERACIONES_NO_SEND_CANTIDAD_M2', 'OPERACIONES_NO_SEND_CANTIDAD_M2', 'CenCmbSapUtil'),  -- P
    ('PARAM_CALC_IMPUESTO_ESPECIAL', 'PCS', 'CenCmbSapConsumes'),  -- P: tax calculated on PCS
    ('PARAM_CALIDAD_AZUFRE_SB', '0', 'CenCmbExistencesUtil'),  -- P
    ('PARAM_CALIDAD_CENIZAS_SS', '0', 'CenCmbExistencesUtil'),  -- P
    ('PARAM_CALIDAD_HUMEDAD_SB', '0', 'CenCmbExistencesUtil'),  -- P
    ('PARAM_CALIDAD_VOLATILES_SS', '0', 'CenCmbExistencesUtil'),  -- P
    ('PARAMETERS_QUALITY_ODIM', '0', 'CenCmbSendODIMBatchUtil'),  -- P: list: none
    ('PARAMETROS_CALC_ELEM_PONDERADO', '0', 'CenCmbAuthorizeAnalysisConsume'),  -- P: list: none
    ('PARAMETROS_PARA_CALC_ELEM_PONDERADO', '0', 'CenCmbAuthorizeAnalysisConsume'),  -- P: list: none
    ('passwNomProgReportMailByCentral', 'ocen', 'CenCmbNominationReportEmail'),  -- P: password
    ('pathLocalFileSAP', '/tmp/ocen', 'CenCmbGenerateSAPFile'),  -- P: local folder of the SAP files (the program's folder, which exists)
    ('PAY_AGREEMENT_CALC_INITIAL_PRICE_PERIODIC_PEN', 'N', 'CenCmbCalculatePriceBill'),  -- P
    ('PAY_AGREEMENT_NUM_DEC_PRICE_NO_PERIODIC_PEN', '2', 'CenCmbGenerateFuelCompromise'),  -- P: decimals
    ('PCI_FUELOLEO', '1', 'CenCmbExistencesUtil'),  -- P
    ('PCI_GASOLEO', '1', 'CenCmbExistencesUtil'),  -- P
    ('PCS_FUELOLEO', '1', 'CenCmbExistencesUtil'),  -- P
    ('PCS_GASOLEO', '1', 'CenCmbExistencesUtil'),  -- P
    ('PERIODO_ERM_MAM_0_23', 'N', 'CenCmbERMLinesUtil'),  -- P
    ('permitirExistNegativas', 'N', 'CenCmbRegulExistencesThread'),  -- P
    ('PRECIO_GJ', '0', 'CenCmbSapConsumes'),  -- P
    ('PROCESO_SAIM_MANUAL', 'N', 'CenCmbSendDeliveriesSAIMBatch'),  -- P
    ('PROCESO_SIMMER_MANUAL', 'N', 'CenCmbConsumesExistencesSimmerBatch'),  -- P
    ('PROCESO_SIMMER_SOLO_ENTREGAS', 'N', 'CenCmbConsumesExistencesSimmerBatch'),  -- P
    ('PROGRAMATION_REPORT_DECIMAL_SYMBOL', ',', 'CenCmbNominationReportHTML'),  -- P: decimal symbol
    ('PROGRAMATION_REPORT_GROUP_SYMBOL', '.', 'CenCmbNominationReportHTML'),  -- P: group symbol
    ('QUANTITY_MONTH_CALC_PP', 'N', 'CenCmbMonthlyValorationCalculationPrevPay'),  -- P
    ('QUARTERLY_IMPORTS_REPORT_TITLE', 'QUARTERLY_IMPORTS_REPORT_TITLE', 'CenCmbQuearterlyReportHelper'),  -- P
    ('RATIOS_US_ABIERTAS', 'N', 'CenCmbValueInitialPPRatios'),  -- P
    ('REASON_REGUL_EXISTENCES', 'REASON_REGUL_EXISTENCES', 'CenCmbRegulExistencesThread'),  -- P
    ('REE_DAYS_AGO', '1', 'CenCmbSendReportREEBatch'),  -- P: days back
    ('REE_MONTHS_AGO', '1', 'CenCmbSendReportREEBatch'),  -- P: months back
    ('REE_REAL_COST', 'N', 'CenCmbSendReportREEBatch'),  -- P
    ('REFERENCIA_CARGA_TRENES', 'T', 'CenCmbModifyTrainsCentral'),  -- P: reference prefix
    ('REG_SEND_NOM_INTO_REGOPE', 'N', 'CenCmbChangeStateElement'),  -- P
    ('REPARTIR_PEAJES_FIJOS_POTENCIA', 'N', 'CenCmbGenerateSapFirmRatio'),  -- P
    ('REPORT_DETACH_EXISTENCE', '0', 'CenCmbCalculateContableDeliveriesData'),  -- P
    ('REPORT_ERM_EXCEL', 'N', 'CenCmbReportERMLines'),  -- P
    ('ReportExcila_Consumos', 'ReportExcila_Consumos', 'CenCmbReportEscila'),  -- P
    ('ReportExcila_Entregas', 'ReportExcila_Entregas', 'CenCmbReportEscila'),  -- P
    ('ReportExcila_Exist_Fin', 'ReportExcila_Exist_Fin', 'CenCmbReportEscila'),  -- P
    ('ReportExcila_Exist_Ini', 'ReportExcila_Exist_Ini', 'CenCmbReportEscila'),  -- P
    ('ReportExcila_Name_File', 'ReportExcila_Name_File', 'CenCmbReportEscila'),  -- P
    ('ReportExcila_Name_Sheet', 'ReportExcila_Name_Sheet', 'CenCmbReportEscila'),  -- P
    ('ReportExcila_PCI', 'ReportExcila_PCI', 'CenCmbReportEscila'),  -- P
    ('ReportExcila_Width_Central', '20', 'CenCmbReportEscila'),  -- P: column width
    ('ReportExcila_Width_Fuel', '20', 'CenCmbReportEscila'),  -- P: column width
    ('ReportPayCharges_CODIGO', 'ReportPayCharges_CODIGO', 'CenCmbReportPaymentesCharges'),  -- P
    ('ReportPayCharges_COMBUS', 'ReportPayCharges_COMBUS', 'CenCmbReportPaymentesCharges'),  -- P
    ('ReportPayCharges_CONCEPTO', '0', 'CenCmbReportPaymentesCharges'),  -- P: list: none
    ('ReportPayCharges_DESC', 'ReportPayCharges_DESC', 'CenCmbReportPaymentesCharges'),  -- P
    ('ReportPayCharges_FEC_COMPENSACION', 'ReportPayCharges_FEC_COMPENSACION', 'CenCmbReportPaymentesCharges'),  -- P
    ('ReportPayCharges_FECHA', 'ReportPayCharges_FECHA', 'CenCmbReportPaymentesCharges'),  -- P
    ('ReportPayCharges_FECHA_VEN', 'ReportPayCharges_FECHA_VEN', 'CenCmbReportPaymentesCharges'),  -- P
    ('ReportPayCharges_IMPORTE', 'ReportPayCharges_IMPORTE', 'CenCmbReportPaymentesCharges'),  -- P
    ('ReportPayCharges_IMPORTE_SIN_IVA', 'ReportPayCharges_IMPORTE_SIN_IVA', 'CenCmbReportPaymentesCharges'),  -- P
    ('ReportPayCharges_MONEDA', 'ReportPayCharges_MONEDA', 'CenCmbReportPaymentesCharges'),  -- P
    ('ReportPayCharges_SUMIN', 'ReportPayCharges_SUMIN', 'CenCmbReportPaymentesCharges'),  -- P
    ('ReportPayCharges_TOTAL', 'ReportPayCharges_TOTAL', 'CenCmbReportPaymentesCharges'),  -- P
    ('ReportPayChargesWidth_CODIGO', '20', 'CenCmbReportPaymentesCharges'),  -- P: column width
    ('ReportPayChargesWidth_COMBUS', '20', 'CenCmbReportPaymentesCharges'),  -- P: column width
    ('ReportPayChargesWidth_CONCEPTO', '20', 'CenCmbReportPaymentesCharges'),  -- P: column width
    ('ReportPayChargesWidth_DESC', '20', 'CenCmbReportPaymentesCharges'),  -- P: column width
    ('ReportPayChargesWidth_FEC_COMPENSACION', '20', 'CenCmbReportPaymentesCharges'),  -- P: column width
    ('ReportPayChargesWidth_FECHA', '20', 'CenCmbReportPaymentesCharges'),  -- P: column width
    ('ReportPayChargesWidth_FECHA_VEN', '20', 'CenCmbReportPaymentesCharges'),  -- P: column width
    ('ReportPayChargesWidth_IMPORTE', '20', 'CenCmbReportPaymentesCharges'),  -- P: column width
    ('ReportPayChargesWidth_IMPORTE_SIN_IVA', '20', 'CenCmbReportPaymentesCharges'),  -- P: column width
    ('ReportPayChargesWidth_MONEDA', '20', 'CenCmbReportPaymentesCharges'),  -- P: column width
    ('ReportPayChargesWidth_SUMIN', '20', 'CenCmbReportPaymentesCharges'),  -- P: column width
    ('RESTAR_CONSUMO_IMPUESTO_ESPECIAL', 'N', 'CenCmbSapConsumes'),  -- P
    ('RESTAR_REGUL_CONSUMOS', 'N', 'CenCmbCalculateConsumesExistencesRatios'),  -- P
    ('RETROCEDER_COMP_PAG_VERSION_ANT', 'N', 'CenCmbGenerationBillDatasToSendSAPBatch'),  -- P
    ('RETROCEDER_PREFACT_VERSION_ANT', 'N', 'CenCmbGenerationBillDatasToSendSAPBatch'),  -- P
    ('SAIM_MES_DESDE', '1', 'CenCmbSendDeliveriesSAIMBatch'),  -- P: months
    ('SAIM_MES_HASTA', '0', 'CenCmbSendDeliveriesSAIMBatch'),  -- P: months
    ('SALTAR_VALIDACION_ENTREGAS_CF', 'N', 'CenCmbStateChangeSupplyUnit'),  -- P
    ('SALTO_LINEA_FICHEROS_APUNTES_SAP', '\r\n', 'CenCmbSendSapFirmRatio'),  -- P: line break (Java escape)
    ('SALTO_LINEA_FICHEROS_CUADRE_SAP', '\r\n', 'CenCmbReportSapUtil'),  -- P: line break (Java escape)
    ('SAP_EON_DAEMON', 'N', 'CenCmbSendSAPDataBatch'),  -- P
    ('SAP_FILE_CODE', 'SAP', 'CenCmbSendInfoToSapFi'),  -- P
    ('SAP_UpdateCodeBillPrebill', '0', 'CenCmbInsertDataSAPHelper'),  -- P
    ('SAPtipoFecContableFact', '0', 'CenCmbNewBillPrefacToFact'),  -- P
    ('SAPtipoFecCtblRegulFact', '0', 'CenCmbRegularicePayFact'),  -- P
    ('SAVE_HISTORIC_CON_MEN_SIN_DESPL', 'N', 'CenCmbConsumeUtil'),  -- P
    ('SCADA_CENTRAL_MEIRAMA', '@ROOT', 'CenCmbModifyTrainsCentral'),  -- P: Meirama store
    ('send_Anul_Rat_2_SAP', '0', 'CenCmbSAPAnnulRatio'),  -- P
    ('send_Reg_Cons_2_SAP', '0', 'CenCmbCreateConsRegul'),  -- P
    ('SEND_TO_SAP_ANNUL_PREBILL_LAST_DAY', 'N', 'CenCmbAnnulPreBill'),  -- P
    ('SEND_TO_SAP_MOV_IN_CURRENCY_OF_DOC', 'N', 'CenCmbGenerateSAPFile'),  -- P
    ('sendNomProgReportMailByCentral', 'N', 'CenCmbNominationReportEmail'),  -- P
    ('separateNoteMonth', 'N', 'CenCmbSapUtil'),  -- P
    ('SET_DATE_EXEC_BATCH_ODIM', 'N', 'CenCmbSendODIMBatchUtil'),  -- P
    ('setNGrupoDesvios_D1', 'N', 'CenCmbGenerationBillDatasToSendSAPBatch'),  -- P
    ('SHOW_LOGS_SIE_CF', 'N', 'CenCmbEconomicValueBuyRatios'),  -- P
    ('SHOW_NOM_MWH', 'N', 'CenCmbNominationReportHTML'),  -- P
    ('SHOW_NOM_NM3', 'N', 'CenCmbNominationReportHTML'),  -- P
    ('showObservProgramationReport', '0', 'CenCmbNominationReportHTML'),  -- P
    ('SIE_COD_ESTADO_DOCUM_FACT', '1', 'CenCmbSieCcInterfaceInvRoute'),  -- P
    ('SIE_COD_REALIZ_DOCUM_FACT', '1', 'CenCmbSieCcInterfaceInvRoute'),  -- P
    ('SIE_DOG_FLAG_FACT', 'false', 'CenCmbSieCcInterfaceInvRoute'),  -- P: no dog flag
    ('SIE_OPTIMIST_LOCK_FACT', '1', 'CenCmbSieCcInterfaceInvRoute'),  -- P: lock
    ('SIE_TIPO_ALMACENAMIENTO_FACT', '1', 'CenCmbSieCcInterfaceInvRoute'),  -- P
    ('SIE_TIPO_DOCUM_FACT', 'FAC', 'CenCmbSieCcInterfaceInvRoute'),  -- P
    ('SIE_VERSION_DOCUM_FACT', '1', 'CenCmbSieCcInterfaceInvRoute'),  -- P: version
    ('SIMMER_DESGLOSAR_US', 'N', 'CenCmbConsumesExistencesSimmerBatch'),  -- P
    ('SIMMER_MES_DESDE', '01/01/24', 'CenCmbConsumesExistencesSimmerBatch'),  -- P: date (short Spanish form)
    ('SIMMER_MES_HASTA', '31/01/24', 'CenCmbConsumesExistencesSimmerBatch'),  -- P: date (short Spanish form)
    ('SOCIEDAD_FUERA_BATC_SAP', '0', 'CenCmbGenerationBillDatasToSendSAPBatch'),  -- P: list: none
    ('SOCIEDADES_OPE_AUTOREPERCUSION', '0', 'CenCmbSapUtil'),  -- P: list: none
    ('SOCIEDADES_OPE_RECLASIFICACION', '0', 'CenCmbSapUtil'),  -- P: list: none
    ('SUBTIPOS_CENTIMO_VERDE', '0', 'CenCmbSapUtil'),  -- P: list: none
    ('SUBTIPOS_COMBUSTIBLE_TRANSITOS', '0', 'CenCmbExistencesUtil'),  -- P: fuel subtypes: none
    ('SUBTYPES_FUELS_ODIM', '0', 'CenCmbSendODIMBatchUtil'),  -- P: list: none
    ('SUBTYPES_FUELS_ODIM_IND_1', '0', 'CenCmbSendODIMBatchUtil'),  -- P: list: none
    ('SUMINISTRADOR_UF_GAS', '0', 'CenCmbSendMulticoncBillAllegroBatch'),  -- P: supplier: none
    ('TDMI_EXE_MANUAL', 'N', 'CenCmbTdmiMarketDataBatch'),  -- P
    ('TDMI_FECHA_MANUAL', '01/01/2024', 'CenCmbTdmiMarketDataBatch'),  -- P: manual date (dd/MM/yyyy)
    ('TDMI_PASSWORD', 'ocen', 'CenCmbTdmiUtil'),  -- P: password
    ('TDMI_URL', 'http://127.0.0.1/tdmi', 'CenCmbTdmiUtil'),  -- P: TDMI market data service: this machine
    ('TDMI_USERNAME', 'ocen', 'CenCmbTdmiUtil'),  -- P: user
    ('TEXT_CanPuerMesAnt', 'TEXT_CanPuerMesAnt', 'CenCmbInformationTransitos'),  -- P
    ('TEXT_CantCenMeCantPort', 'TEXT_CantCenMeCantPort', 'CenCmbInformationTransitos'),  -- P
    ('TEXT_CON_PUERTO', 'TEXT_CON_PUERTO', 'CenCmbInformationTransitos'),  -- P
    ('TEXT_CosCamPreTraCen', 'TEXT_CosCamPreTraCen', 'CenCmbInformationTransitos'),  -- P
    ('TEXT_CosDifCanCenPue', 'TEXT_CosDifCanCenPue', 'CenCmbInformationTransitos'),  -- P
    ('TEXT_CosOriPP', 'TEXT_CosOriPP', 'CenCmbInformationTransitos'),  -- P
    ('TEXT_CosTraCentral', 'TEXT_CosTraCentral', 'CenCmbInformationTransitos'),  -- P
    ('TEXT_DifCosPP', 'TEXT_DifCosPP', 'CenCmbInformationTransitos'),  -- P
    ('TEXT_DifPreCenXCantAnt', 'TEXT_DifPreCenXCantAnt', 'CenCmbInformationTransitos'),  -- P
    ('TEXT_DifPrePueXCant', 'TEXT_DifPrePueXCant', 'CenCmbInformationTransitos'),  -- P
    ('TEXT_EntCenMesAnt', 'TEXT_EntCenMesAnt', 'CenCmbInformationTransitos'),  -- P
    ('TEXT_PreMedCenMes', 'TEXT_PreMedCenMes', 'CenCmbInformationTransitos'),  -- P
    ('TEXT_PreMedCenMesAnt', 'TEXT_PreMedCenMesAnt', 'CenCmbInformationTransitos'),  -- P
    ('TEXT_PrePuerOrigen', 'TEXT_PrePuerOrigen', 'CenCmbInformationTransitos'),  -- P
    ('TEXT_PrePuerto', 'TEXT_PrePuerto', 'CenCmbInformationTransitos'),  -- P
    ('TEXT_PrePuertoMesAnt', 'TEXT_PrePuertoMesAnt', 'CenCmbInformationTransitos'),  -- P
    ('TEXT_PreTraMes', 'TEXT_PreTraMes', 'CenCmbInformationTransitos'),  -- P
    ('TEXT_PreTraMesAnt', 'TEXT_PreTraMesAnt', 'CenCmbInformationTransitos'),  -- P
    ('TEXT_SAL_CENTRAL', 'TEXT_SAL_CENTRAL', 'CenCmbInformationTransitos'),  -- P
    ('TEXT_SAL_MARCO_EA', 'TEXT_SAL_MARCO_EA', 'CenCmbInformationTransitos'),  -- P
    ('textDestinoTraspasos', 'textDestinoTraspasos', 'CenCmbInformationTraspasos'),  -- P
    ('TEXTO_SAP_AUTOREPERCUSION', 'TEXTO_SAP_AUTOREPERCUSION', 'CenCmbSapConsumes'),  -- P
    ('TEXTO_SAP_RECLASIFICACION', 'TEXTO_SAP_RECLASIFICACION', 'CenCmbSapConsumes'),  -- P
    ('textOrigenTraspasos', 'textOrigenTraspasos', 'CenCmbInformationTraspasos'),  -- P
    ('TIPO_CONSUMO', 'CON', 'CenCmbSendODIMBatch'),  -- P
    ('TIPO_INSTA_ORIGEN', 'ORIGEN', 'CenCmbSendPrevPagoODIMBatch'),  -- P
    ('TIPO_SALIDA', 'SAL', 'CenCmbSendODIMBatch'),  -- P
    ('TITLE_DOC_TYPE_DESCOMP_SHIP', 'SHIP', 'CenCmbDocumentsShipServlet'),  -- P
    ('TITLE_DOC_TYPE_DESDEF_SHIP', 'SHIP', 'CenCmbDocumentsShipServlet'),  -- P
    ('TITLE_DOC_TYPE_DESPRO_SHIP', 'SHIP', 'CenCmbDocumentsShipServlet'),  -- P
    ('TITLE_REPORT_INSURANCE_SHIP', 'TITLE_REPORT_INSURANCE_SHIP', 'CenCmbInsuranceServlet'),  -- P
    ('TO_CALL_CLASS_SAP', '0', 'CenCmbAnnulRatios'),  -- P: read as a number; 1 and 2 choose a SAP class, 0 none
    ('TOT_COMPRAS', 'TOT_COMPRAS', 'CenCmbInformationTransitos'),  -- P
    ('TOT_EXIST_FINALES', 'TOT_EXIST_FINALES', 'CenCmbInformationTransitos'),  -- P
    ('TOT_EXIST_INICIALES', 'TOT_EXIST_INICIALES', 'CenCmbInformationTransitos'),  -- P
    ('TOT_SALIDAS', 'TOT_SALIDAS', 'CenCmbInformationTransitos'),  -- P
    ('TYPES_FUELS_REGUL_EXIST', '0', 'CenCmbRegulExistences'),  -- P: list: none
    ('UNIQUE_SELECT_ANALYSIS_AUTORIZED', 'N', 'CenCmbAuthorizeAnalysisConsume'),  -- P
    ('UNIT_CODE_LOAD_WAGON', '0', 'CenCmbManagementScada'),  -- P
    ('UPDATE_COSTE_REAL_PP_GNF', 'N', 'CenCmbUpdatePrevPay'),  -- P
    ('UPDATE_CP_AFTER_REGUL', 'N', 'CenCmbRegularizeDelivery'),  -- P
    ('UPDATE_MONTH_NULL_PP', 'N', 'CenCmbCalculateMonthlyValuation'),  -- P
    ('UPDATE_PENAL_QUALITY_LOTE', 'N', 'CenCmbCalculatePriceBill'),  -- P
    ('UPDATE_QUANTITY_SHIPMENT', 'N', 'CenCmbAuthorizeDelivery'),  -- P
    ('UPDATE_SALE_QUALITY_AFTER_MODIF', 'N', 'CenCmbManagementSampleDelivery'),  -- P
    ('UPDATE_SALE_QUALITY_AFTER_REGUL', 'N', 'CenCmbRegularizeDelivery'),  -- P
    ('USAR_MEDIDA_PROD_TABLA', 'N', 'CenCmbCurrentConsumes'),  -- P
    ('USE_MTCPT_BILL_AS_SINGLE_BILLS', 'N', 'CenCmbNewBillPrefacToFact'),  -- P
    ('useClassicMultiCptBills', 'N', 'CenCmbBillVisa'),  -- P
    ('useLibrarySTCI', 'N', 'CenCmbGenerateSAPFile'),  -- P
    ('useRealDelInEstimatedCostWhenCFI', 'N', 'CenCmbCalculateMonValuationNewPvPg'),  -- P
    ('userNomProgReportMailByCentral', 'ocen', 'CenCmbNominationReportEmail'),  -- P: user
    ('UseSameRecipientsToNomRenom', '0', 'CenCmbChangeStateElement'),  -- P
    ('UseSameRecipientsToProgReprog', '0', 'CenCmbChangeStateElement'),  -- P
    ('V_COMPRA_US_CONCEPT', 'N', 'CenCmbValueInitialPPRatios'),  -- P
    ('VALENTTR', 'VALENTTR', 'CenCmbSTCIHelper'),  -- P
    ('VALIDAR_GENERACION_CIERRES_CONTABLES', 'N', 'CenCmbCommonProcessRatiosContables'),  -- P
    ('WILDCARD_CHARACTER_FTP_BATCH_LOAD_NOM', 'N', 'CenCmbHCLoadNominationBatch')  -- P: no wildcard
  ) P(K, V, D) WHERE E.NOM_EMPRESA = 'OCEN'
  AND P.K NOT IN (SELECT COD_PARAM_FUNC FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC IS NOT NULL);

-- The plant model of fuels (CenCmbBdiElements, query method CENCMB_BDI_ALL_ELEMENTS): the element types of the centrals
-- (reference code 200), groups (201), stores (205) and storage elements (204, 206) are the CODIGO of these reference codes, the
-- types of the constants CMB_central_element_type_bdi, CMB_group_element_type_bdi, CMB_park_st_element_type_bdi,
-- CMB_pila_st_element_type_bdi and CMB_tank_st_element_type_bdi (CenCmbShared); a central hangs on an area, an element whose
-- COD_FUNCIONAL is in CENCMB_AREAS_BDI: the company's root element (seed_bdi.sql). No element of these types ships.
-- P: no file shows which storage type each of 204 and 206 names, nor an area's type (COD_TIPO_AREA, read by no code).
INSERT INTO CENBDE_TIPO_ELEMENTO (COD_TIPO_ELEMENTO, NOM_TIPO_ELEMENTO, NOM_LARGO_TIPO_ELEMENTO, TABLA_ELEMENTO, LEVANTABLE, FEC_HOR_CREACION, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT T.C, T.D, T.D, 'CENBDE_VALOR_CARAC_TIPO', 0, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES
    ('ARE', 'Area'), ('CEN', 'Central'), ('GRU', 'Grupo'), ('PAR', 'Parque'), ('PIL', 'Pila'), ('TAN', 'Tanque')) T(C, D)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDE_TIPO_ELEMENTO WHERE COD_TIPO_ELEMENTO = T.C);
INSERT INTO CENBDT_REF_COD_PARAM (COD_CLAVE, FEC_HOR_ACT, COD_USUARIO_ACT, CODIGO, DESCRIPCION, OPTIMIST_LOCK)
  SELECT R.K, CURRENT_TIMESTAMP, 'seed_cmb.sql', R.C, R.D, 1 FROM (VALUES
    (200, 'CEN', 'Tipo de elemento de las centrales de combustibles'), (201, 'GRU', 'Tipo de elemento de los grupos'),
    (204, 'PIL', 'Tipo de elemento de almacenamiento (pila)'),  -- P
    (205, 'PAR', 'Tipo de elemento de los almacenes de las centrales'),
    (206, 'TAN', 'Tipo de elemento de almacenamiento (tanque)')) R(K, C, D)  -- P
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = R.K);
-- The fuel of a storage element (the characteristics CenCmbBdiElements asks with the reference codes 105, 106, 107 and 140,
-- 141, 142: fuel type, subtype, fuel): characteristics (CENBDE_TIPO_RESTO) of the pile and of the tank, the reference code's
-- CODIGO their ID_TIPO_RESTO; the fuel's are 1 (pile) and 2 (tank), the ids environment reads them by (MAM_ID_TIPO_RESTO_CMB_*).
-- P: no file shows which type has which codes nor the other ids.
INSERT INTO CENBDE_TIPO_RESTO (ID_TIPO_RESTO, COD_TIPO_ELEMENTO, COD_CARACTERISTICA, ORD_CARACTERISTICA, NOM_CARACTERISTICA, DES_CARACTERISTICA,
    COD_TIPO_DATO, OBLIGATORIO, MODULO, FEC_HOR_CREACION, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT T.ID, T.E, T.K, T.O, T.N, T.N, 'N', 'N', 'CMB', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP, 'seed_cmb.sql', 1 FROM (VALUES
    (1, 'PIL', 107, 3, 'Combustible'), (2, 'TAN', 142, 3, 'Combustible'), (3, 'PIL', 105, 1, 'Tipo de combustible'),
    (4, 'PIL', 106, 2, 'Subtipo de combustible'), (5, 'TAN', 140, 1, 'Tipo de combustible'), (6, 'TAN', 141, 2, 'Subtipo de combustible')) T(ID, E, K, O, N)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDE_TIPO_RESTO WHERE ID_TIPO_RESTO = T.ID);
SELECT NEXT VALUE FOR CENBDE_SEQ_TIPO_RESTO FROM SYSTEM_RANGE(1, 6)
  WHERE (SELECT BASE_VALUE FROM INFORMATION_SCHEMA.SEQUENCES WHERE SEQUENCE_NAME = 'CENBDE_SEQ_TIPO_RESTO') <= 6;
INSERT INTO CENBDT_REF_COD_PARAM (COD_CLAVE, FEC_HOR_ACT, COD_USUARIO_ACT, CODIGO, DESCRIPCION, OPTIMIST_LOCK)
  SELECT T.COD_CARACTERISTICA, CURRENT_TIMESTAMP, 'seed_cmb.sql', CAST(T.ID_TIPO_RESTO AS VARCHAR2(20)), T.NOM_CARACTERISTICA, 1
  FROM CENBDE_TIPO_RESTO T WHERE T.COD_USUARIO_ACT = 'seed_cmb.sql' AND T.ID_TIPO_RESTO <= 6
  AND NOT EXISTS (SELECT 1 FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = T.COD_CARACTERISTICA);
INSERT INTO CENCMB_AREAS_BDI (IDENTIF, COD_TIPO_AREA)
  SELECT E.COD_FUNCIONAL, 'ARE' FROM CENBDE_EMPRESA C JOIN CENBDE_ELEMENTOS E ON E.ID_SECUENCIAL_ELEMENTOS = C.ID_SECUENCIAL_ELEMENTOS
  WHERE C.NOM_EMPRESA = 'OCEN' AND NOT EXISTS (SELECT 1 FROM CENCMB_AREAS_BDI A WHERE A.IDENTIF = E.COD_FUNCIONAL);

-- Units and energy terms of each fuel type of company 1 (CENCMB_DATOS_NIVEL_AGR: CenCmbCommonProcessRatios.getDatosNivelAgr,
-- CenCmbSieUtil.getDatosNivelAgr, CenCmbNewModifyContractFuel): one row per fuel type the constants name (1 CMB_TYPE_COAL_IMPORT,
-- 2 CMB_Type_GN), at the company's root element (the readers walk its element tree); no subtype and no central, which the
-- readers take as any. P: no file shows the units or terms: tonnes (CMB_tonelada) and PCI (CMB_COD_TERM_EN_PCI) in and out.
INSERT INTO CENCMB_DATOS_NIVEL_AGR (N_DATOS_NIVEL_AGR, N_USUARIO, FEC_HOR_ACT, COD_EMPRESA, COD_TIPO_COMBUSTIBLE, COD_UNIDAD_ENT, COD_UNIDAD_CON,
    COD_MAGNITUD_ENT, COD_MAGNITUD_CON, COD_TERM_EN_ENT, COD_TERM_EN_CON, ID_SECUENCIAL_ELEMENTOS, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENCMB_SEQ_DATOS_NIVEL_AGR, 1, CURRENT_TIMESTAMP, C.ID_SECUENCIAL_EMPRESA, T.N, U.COD_UNIDAD, U.COD_UNIDAD,
    U.COD_MAGNITUD, U.COD_MAGNITUD, 'PCI', 'PCI', C.ID_SECUENCIAL_ELEMENTOS, 1
  FROM CENBDE_EMPRESA C, CENBDT_UNIDAD U, CENBDT_GLOBAL_CTE G, (VALUES (1), (2)) T(N)
  WHERE C.NOM_EMPRESA = 'OCEN' AND G.GLOBAL_CTE = 'CMB_tonelada' AND G.MODULOS = 'CMB' AND U.COD_UNIDAD = CAST(G.VALOR AS NUMBER)
  AND NOT EXISTS (SELECT 1 FROM CENCMB_DATOS_NIVEL_AGR D WHERE D.COD_EMPRESA = C.ID_SECUENCIAL_EMPRESA AND D.COD_TIPO_COMBUSTIBLE = T.N);

-- Decode rows of the fuel requests (views CENBDT_V_ENO, CENBDT_V_PE3, CENBDT_V_PR3; the nomination report's header query joins
-- them): the request states the code sets (NUE, PAP: CenCmbModifyDetailRequestFuel, CenCmbDuplicateRequests; CER:
-- CenCmbStateChangeRequest; ACE, ENV, REC: CMB_req_request_state_*), and as period types (included, PE3; of the detail, PR3) the
-- codes of CenCmbShared.PERIOD_* and SEND_PERIOD_* (NFI: CenCmbNewModifyContractFuel). No language: the readers take
-- NVL(COD_IDIOMA, language). P: no file shows the descriptions.
INSERT INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES, ORDEN, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_TABLA.NEXTVAL, R.I, R.C, R.D, R.O, CURRENT_TIMESTAMP, 'seed_cmb.sql', 1 FROM (VALUES
    ('ENO', 'NUE', 'Nueva', 1), ('ENO', 'PAP', 'Pendiente de aprobación', 2), ('ENO', 'ENV', 'Enviada', 3), ('ENO', 'ACE', 'Aceptada', 4),
    ('ENO', 'REC', 'En recepción', 5), ('ENO', 'CER', 'Cerrada', 6),
    ('PE3', 'HOR', 'Horario', 1), ('PE3', 'DIA', 'Diario', 2), ('PE3', 'SEM', 'Semanal', 3), ('PE3', 'MEN', 'Mensual', 4),
    ('PE3', 'TRI', 'Trimestral', 5), ('PE3', 'SMT', 'Semestral', 6), ('PE3', 'ANU', 'Anual', 7), ('PE3', 'NFI', 'No fijo', 8),
    ('PR3', 'HOR', 'Horario', 1), ('PR3', 'DIA', 'Diario', 2), ('PR3', 'SEM', 'Semanal', 3), ('PR3', 'MEN', 'Mensual', 4),
    ('PR3', 'TRI', 'Trimestral', 5), ('PR3', 'SMT', 'Semestral', 6), ('PR3', 'ANU', 'Anual', 7), ('PR3', 'NFI', 'No fijo', 8)) R(I, C, D, O)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_TABLA T WHERE T.IDTAB = R.I AND T.COD = R.C);

-- The action of the monthly fuel close that fuels announces to environment (CenBdiShared.getBdmAccionCloseCmb: CenCmbEconomicValueBuyRatios,
-- CenMamCloseConsumeCmb); CenMamCmbFormulaHelper writes it unquoted into its SQL (STR_ACTION = value), so it is a number.
-- P: no file shows the code.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDM_ACC_CLOSE_CMB', '1', 'Acción del cierre de combustibles (CenBdiShared.getBdmAccionCloseCmb)', 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_ACC_CLOSE_CMB');

-- Interfaces (CENBDT_INTERFASE) under the codes the constants and parameters above name:
-- the SIE accounting interfaces (CMB_SIE_CC_*_INTERFACE_CODE, CMB_SIE_CC_SEND_CONFORMITY_PROCESS_CODE), called by
-- CenCmbSieCcInterfaceBroker with the data of CenCmbSieCcInterfaceData by name: OpenLink functions of the same name on
-- 127.0.0.1 (ID_CLASE_INTERFASE 3, as seed_cencor.sql's), answering a message code, type and text (analyzeOutput reads
-- positions 0 and 2); the ODIM files of CenCmbSendODIMBatch (CMB_ODIM_*_COD_INTERFACE: existences OCENCBEX, delivered
-- quantities CANT_ENT, qualities CAL_ENT, deliveries and consumptions with quantity, quality and value): output files
-- written as given (one line a value, DIRECTO_FLAG) under the name the batch gives, in /tmp/ocen/cmb/odim of this machine;
-- the METERFO readings (COD_INTERFAZ_METERFO, CenCmbMeterfoInterfaceBatch): a file read from the interfaces' folder
-- (ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper), fetched by FTP from the server of CENCMB_INTERFASE_FTP (127.0.0.1).
-- P: no file shows the lengths, the server's user, the layouts or the folders: the plainest.
INSERT INTO CENBDT_MOD_INTERFASE (ID_MOD_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, MODULO_ORIGEN, MODULO_DESTINO, ACTIVO_FLAG, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_MOD_INTERFASE, CURRENT_TIMESTAMP, 'seed_cmb.sql', 'CMB', 'CMB', 'S', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_MOD_INTERFASE WHERE MODULO_ORIGEN = 'CMB' AND MODULO_DESTINO = 'CMB' AND COD_USUARIO_ACT = 'seed_cmb.sql');
INSERT INTO CENBDT_INTERFASE (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, COD_INTERFASE, DES_INTERFASE, ID_CLASE_INTERFASE, ID_MOD_INTERFASE,
    ACTIVO_FLAG, BATCH_FLAG, ON_LINE_FLAG, DIRECTO_FLAG, LOG_FLAG, FLG_CONV_FEC_RET, FLG_NOACTIVO_RET_VACIO, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_INTERFASE, CURRENT_TIMESTAMP, 'seed_cmb.sql', G.VALOR, V.DES, V.CLASE, M.ID_MOD_INTERFASE,
    'S', 'S', 'S', V.DIRECTO, 'N', 0, 0, 1
  FROM (VALUES ('CMB_SIE_CC_ACCOUNTING_INTERFACE_CODE', 'SIE: asientos', 3, 'N'), ('CMB_SIE_CC_BACKDOWN_INTERFACE_CODE', 'SIE: retrocesión', 3, 'N'),
    ('CMB_SIE_CC_MOVEMENTS_INTERFACE_CODE', 'SIE: movimientos', 3, 'N'), ('CMB_SIE_CC_BALANCE_INTERFACE_CODE', 'SIE: saldos', 3, 'N'),
    ('CMB_SIE_CC_FIRST_ACCOUNTING_PERIOD_INTERFACE_CODE', 'SIE: primer periodo contable', 3, 'N'),
    ('CMB_SIE_CC_DATA_INVOICE_FILE_INTERFACE_CODE', 'SIE: fichero de datos de facturas', 3, 'N'),
    ('CMB_SIE_CC_INVOICE_ROUTE_INTERFACE_CODE', 'SIE: ruta de facturas', 3, 'N'), ('CMB_SIE_CC_SEND_CONFORMITY_PROCESS_CODE', 'SIE: conformidad', 3, 'N'),
    ('CMB_SIE_CC_INVOICE_ANNULMENT_INTERFACE_CODE', 'SIE: anulación de facturas', 3, 'N'),
    ('CMB_ODIM_OCENCBEX_COD_INTERFACE', 'ODIM: existencias', 6, 'S'), ('CMB_ODIM_CANT_ENT_COD_INTERFACE', 'ODIM: cantidades de entregas', 6, 'S'),
    ('CMB_ODIM_CAL_ENT_COD_INTERFACE', 'ODIM: calidades de entregas', 6, 'S'),
    ('CMB_ODIM_CAN_CAL_VAL_ENT_INTERFACE', 'ODIM: cantidad, calidad y valor de entregas', 6, 'S'),
    ('CMB_ODIM_CAN_CAL_VAL_CON_INTERFACE', 'ODIM: cantidad, calidad y valor de consumos', 6, 'S')) V(K, DES, CLASE, DIRECTO)
  JOIN CENBDT_GLOBAL_CTE G ON G.GLOBAL_CTE = V.K AND G.MODULOS = 'CMB'
  JOIN CENBDT_MOD_INTERFASE M ON M.MODULO_ORIGEN = 'CMB' AND M.MODULO_DESTINO = 'CMB' AND M.COD_USUARIO_ACT = 'seed_cmb.sql'
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_INTERFASE I WHERE I.COD_INTERFASE = G.VALOR);
INSERT INTO CENBDT_INTERFASE (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, COD_INTERFASE, DES_INTERFASE, ID_CLASE_INTERFASE, ID_MOD_INTERFASE,
    ACTIVO_FLAG, BATCH_FLAG, ON_LINE_FLAG, DIRECTO_FLAG, LOG_FLAG, FLG_CONV_FEC_RET, FLG_NOACTIVO_RET_VACIO, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_INTERFASE, CURRENT_TIMESTAMP, 'seed_cmb.sql', P.COD_VALOR_PARAM, 'Lecturas METERFO', 4, M.ID_MOD_INTERFASE,
    'S', 'S', 'S', 'N', 'N', 0, 0, 1
  FROM CENCMB_PARAM_FUNC_COMB P
  JOIN CENBDT_MOD_INTERFASE M ON M.MODULO_ORIGEN = 'CMB' AND M.MODULO_DESTINO = 'CMB' AND M.COD_USUARIO_ACT = 'seed_cmb.sql'
  WHERE P.COD_PARAM_FUNC = 'COD_INTERFAZ_METERFO' AND NOT EXISTS (SELECT 1 FROM CENBDT_INTERFASE I WHERE I.COD_INTERFASE = P.COD_VALOR_PARAM);
INSERT INTO CENBDT_INTERFASE_OPLINK (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, FUNCION_NEGOCIO, ID_SERVIDOR, NOMBRE_SERVIDOR, USUARIO_OPLINK,
    TAMANO_TRAMA, ENVIAR_RECIBIR_FLAG, COMPLETAR_TRAMA_FLAG, PARTIR_REGISTROS_FLAG, VARIAS_TRAMAS_FLAG, OPTIMIST_LOCK)
  SELECT I.ID_INTERFASE, CURRENT_TIMESTAMP, 'seed_cmb.sql', I.COD_INTERFASE, '1', '127.0.0.1', 'tibco', 4000, 'R', 'N', 'N', 'N', 1
  FROM CENBDT_INTERFASE I WHERE I.COD_USUARIO_ACT = 'seed_cmb.sql' AND I.ID_CLASE_INTERFASE = 3
  AND NOT EXISTS (SELECT 1 FROM CENBDT_INTERFASE_OPLINK O WHERE O.ID_INTERFASE = I.ID_INTERFASE);
UPDATE CENBDT_INTERFASE_OPLINK SET CAMPOS_IDA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE CAMPOS_IDA IS NULL AND COD_USUARIO_ACT = 'seed_cmb.sql';
UPDATE CENBDT_INTERFASE_OPLINK SET LONG_CAMPOS_IDA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE LONG_CAMPOS_IDA IS NULL AND COD_USUARIO_ACT = 'seed_cmb.sql';
UPDATE CENBDT_INTERFASE_OPLINK SET CAMPOS_VUELTA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE CAMPOS_VUELTA IS NULL AND COD_USUARIO_ACT = 'seed_cmb.sql';
UPDATE CENBDT_INTERFASE_OPLINK SET LONG_CAMPOS_VUELTA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE LONG_CAMPOS_VUELTA IS NULL AND COD_USUARIO_ACT = 'seed_cmb.sql';
-- The names of the input data of each SIE interface (the keys of its map in CenCmbSieCcInterfaceData: getAccParams,
-- getBackParams, getMovParams, getBalParams, getFirstAccountingPeriodParams, getDataInvoiceFileParams, getInvoiceRouteParams,
-- the full getConformityProcessParams and getInvoiceAnnulmentParams), each 20 long; the output: NUM_MENSA (4), TIPO_MENSA (1),
-- TEXTO_MENSA (255).
INSERT INTO CENBDT_INTERF_LISTA_DATOS (ID_DATO, ORDEN, FEC_HOR_ACT, COD_USUARIO_ACT, DATO, OPTIMIST_LOCK)
  SELECT CASE L.LISTA WHEN 1 THEN O.CAMPOS_IDA ELSE O.LONG_CAMPOS_IDA END, V.ORD, CURRENT_TIMESTAMP, 'seed_cmb.sql',
    CASE L.LISTA WHEN 1 THEN V.NAME ELSE '20' END, 1
  FROM (VALUES
    ('ACCOUNTING', 1, 'USUARIO_BBDD'), ('ACCOUNTING', 2, 'PASS_BBDD'), ('ACCOUNTING', 3, 'LINEA'),
    ('ACCOUNTING', 4, 'OPCION'), ('ACCOUNTING', 5, 'EMPRESA'), ('ACCOUNTING', 6, 'DOC_SOPORTE'),
    ('ACCOUNTING', 7, 'SISTEMA'), ('ACCOUNTING', 8, 'USUARIO'), ('ACCOUNTING', 9, 'ENTIDAD_1'),
    ('ACCOUNTING', 10, 'ENTIDAD_2'), ('ACCOUNTING', 11, 'DATO1'), ('ACCOUNTING', 12, 'DATO2'),
    ('ACCOUNTING', 13, 'IMP_TOTAL_CONT'), ('ACCOUNTING', 14, 'MONEDA'), ('ACCOUNTING', 15, 'FEC_CONT'),
    ('ACCOUNTING', 16, 'CENTRO_DESTINO'), ('ACCOUNTING', 17, 'REF_INT1'), ('ACCOUNTING', 18, 'IMP_CONT'),
    ('ACCOUNTING', 19, 'UNI_OPERATIV'), ('ACCOUNTING', 20, 'CENTRO_ORIGEN'), ('ACCOUNTING', 21, 'FEC_OPER'),
    ('ACCOUNTING', 22, 'DESC_HECHO'), ('ACCOUNTING', 23, 'INICIO'), ('ACCOUNTING', 24, 'FIN'),
    ('ACCOUNTING', 25, 'REF_SIST_ORIG'), ('ACCOUNTING', 26, 'PROYECTO'), ('BACKDOWN', 1, 'USUARIO'),
    ('BACKDOWN', 2, 'EMPRESA'), ('BACKDOWN', 3, 'DOC_SOPORTE'), ('BACKDOWN', 4, 'TIPO'), ('BACKDOWN', 5, 'SEC_HECHO'),
    ('BACKDOWN', 6, 'OPCION'), ('MOVEMENTS', 1, 'EMPRESA'), ('MOVEMENTS', 2, 'ID_INF'),
    ('MOVEMENTS', 3, 'CUENTA_PRINCIPAL'), ('MOVEMENTS', 4, 'CLASE_CUENTA'), ('MOVEMENTS', 5, 'CUENTA_DESARROLLO'),
    ('MOVEMENTS', 6, 'UNIDAD'), ('MOVEMENTS', 7, 'MONEDA'), ('MOVEMENTS', 8, 'FECHA_DESDE'),
    ('MOVEMENTS', 9, 'FECHA_HASTA'), ('MOVEMENTS', 10, 'PAGINACION'), ('BALANCE', 1, 'EMPRESA'),
    ('BALANCE', 2, 'CUENTA_PRINCIPAL'), ('BALANCE', 3, 'CLASE_CUENTA'), ('BALANCE', 4, 'CUENTA_DESARROLLO'),
    ('BALANCE', 5, 'UNIDAD_ECONOMICA'), ('BALANCE', 6, 'FECHA_INICIAL'), ('BALANCE', 7, 'FECHA_FINAL'),
    ('FIRST_ACCOUNTING_PERIOD', 1, 'EMPRESA'), ('FIRST_ACCOUNTING_PERIOD', 2, 'FECHA_OPERACION'),
    ('FIRST_ACCOUNTING_PERIOD', 3, 'UNIDAD_OPERATIVA'), ('DATA_INVOICE_FILE', 1, 'EMPRESA'),
    ('DATA_INVOICE_FILE', 2, 'FACTURA'), ('INVOICE_ROUTE', 1, 'FACTURA'), ('INVOICE_ROUTE', 2, 'EMPRESA'),
    ('SEND_CONFORMITY_PROCESS', 1, 'EMPRESA'), ('SEND_CONFORMITY_PROCESS', 2, 'NIF'),
    ('SEND_CONFORMITY_PROCESS', 3, 'DOC_TERC'), ('SEND_CONFORMITY_PROCESS', 4, 'FACTURA'),
    ('SEND_CONFORMITY_PROCESS', 5, 'PEDIDO'), ('SEND_CONFORMITY_PROCESS', 6, 'IMPORTE'),
    ('SEND_CONFORMITY_PROCESS', 7, 'MONEDA'), ('SEND_CONFORMITY_PROCESS', 8, 'FECHA_VENCIM'),
    ('SEND_CONFORMITY_PROCESS', 9, 'REF_INT1'), ('SEND_CONFORMITY_PROCESS', 10, 'DATO1'),
    ('SEND_CONFORMITY_PROCESS', 11, 'DATO2'), ('SEND_CONFORMITY_PROCESS', 12, 'DATO3'),
    ('SEND_CONFORMITY_PROCESS', 13, 'DATO4'), ('SEND_CONFORMITY_PROCESS', 14, 'DATO5'),
    ('SEND_CONFORMITY_PROCESS', 15, 'FACTURA_OMEL'), ('SEND_CONFORMITY_PROCESS', 16, 'FACTURA_OCEN'),
    ('SEND_CONFORMITY_PROCESS', 17, 'OBSERVACIONES'), ('INVOICE_ANNULMENT', 1, 'USUARIO'),
    ('INVOICE_ANNULMENT', 2, 'EMPRESA'), ('INVOICE_ANNULMENT', 3, 'DOC_SOPORTE'), ('INVOICE_ANNULMENT', 4, 'TIPO'),
    ('INVOICE_ANNULMENT', 5, 'SEC_HECHO'), ('INVOICE_ANNULMENT', 6, 'OPCION'), ('INVOICE_ANNULMENT', 7, 'FEC_CONT'),
    ('INVOICE_ANNULMENT', 8, 'TIPO_RETROCESION')) V(K, ORD, NAME)
  CROSS JOIN (VALUES (1), (2)) L(LISTA)
  JOIN CENBDT_GLOBAL_CTE G ON G.GLOBAL_CTE = 'CMB_SIE_CC_' || V.K || CASE V.K WHEN 'SEND_CONFORMITY_PROCESS' THEN '_CODE' ELSE '_INTERFACE_CODE' END AND G.MODULOS = 'CMB'
  JOIN CENBDT_INTERFASE I ON I.COD_INTERFASE = G.VALOR
  JOIN CENBDT_INTERFASE_OPLINK O ON O.ID_INTERFASE = I.ID_INTERFASE AND O.COD_USUARIO_ACT = 'seed_cmb.sql'
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_INTERF_LISTA_DATOS D WHERE D.ID_DATO = CASE L.LISTA WHEN 1 THEN O.CAMPOS_IDA ELSE O.LONG_CAMPOS_IDA END
    AND D.ORDEN = V.ORD);
INSERT INTO CENBDT_INTERF_LISTA_DATOS (ID_DATO, ORDEN, FEC_HOR_ACT, COD_USUARIO_ACT, DATO, OPTIMIST_LOCK)
  SELECT CASE V.LISTA WHEN 3 THEN O.CAMPOS_VUELTA ELSE O.LONG_CAMPOS_VUELTA END, V.ORD, CURRENT_TIMESTAMP, 'seed_cmb.sql', V.DATO, 1
  FROM (VALUES (3, 1, 'NUM_MENSA'), (3, 2, 'TIPO_MENSA'), (3, 3, 'TEXTO_MENSA'), (4, 1, '4'), (4, 2, '1'), (4, 3, '255')) V(LISTA, ORD, DATO)
  CROSS JOIN CENBDT_INTERFASE_OPLINK O WHERE O.COD_USUARIO_ACT = 'seed_cmb.sql'
  AND NOT EXISTS (SELECT 1 FROM CENBDT_INTERF_LISTA_DATOS D WHERE D.ID_DATO = CASE V.LISTA WHEN 3 THEN O.CAMPOS_VUELTA ELSE O.LONG_CAMPOS_VUELTA END
    AND D.ORDEN = V.ORD);
INSERT INTO CENBDT_INTERFASE_FICH_SAL (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, TIPO_ACCESO, RUTA_ACCESO, NOMBRE_FICHERO, SALTO_LINEA, MANDAR_FICHERO_CONFIRM, OPTIMIST_LOCK)
  SELECT I.ID_INTERFASE, CURRENT_TIMESTAMP, 'seed_cmb.sql', '1', '/tmp/ocen/cmb/odim', LOWER(I.COD_INTERFASE) || '.txt', '\n', 0, 1
  FROM CENBDT_INTERFASE I WHERE I.COD_USUARIO_ACT = 'seed_cmb.sql' AND I.ID_CLASE_INTERFASE = 6
  AND NOT EXISTS (SELECT 1 FROM CENBDT_INTERFASE_FICH_SAL F WHERE F.ID_INTERFASE = I.ID_INTERFASE);
UPDATE CENBDT_INTERFASE_FICH_SAL SET CAMPOS_IDA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE CAMPOS_IDA IS NULL AND COD_USUARIO_ACT = 'seed_cmb.sql';
UPDATE CENBDT_INTERFASE_FICH_SAL SET SEP_CAMPOS_IDA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE SEP_CAMPOS_IDA IS NULL AND COD_USUARIO_ACT = 'seed_cmb.sql';
INSERT INTO CENBDT_INTERF_LISTA_DATOS (ID_DATO, ORDEN, FEC_HOR_ACT, COD_USUARIO_ACT, DATO, OPTIMIST_LOCK)
  SELECT CASE V.LISTA WHEN 1 THEN F.CAMPOS_IDA ELSE F.SEP_CAMPOS_IDA END, 1, CURRENT_TIMESTAMP, 'seed_cmb.sql', V.DATO, 1
  FROM (VALUES (1, 'VALOR'), (2, ';')) V(LISTA, DATO)
  JOIN CENBDT_INTERFASE_FICH_SAL F ON F.COD_USUARIO_ACT = 'seed_cmb.sql'
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_INTERF_LISTA_DATOS D WHERE D.ID_DATO = CASE V.LISTA WHEN 1 THEN F.CAMPOS_IDA ELSE F.SEP_CAMPOS_IDA END);
INSERT INTO CENBDT_INTERFASE_FICHERO (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, TIPO_ACCESO, RUTA_ACCESO, NOMBRE_MAQUINA, NOMBRE_FICHERO,
    USUARIO_ACCESO, PASSWORD_ACCESO, PUERTO_FTP, BORRAR_FICHERO_ORIGEN, RENOMBRAR_FICHERO, CHECK_SIZE, OPTIMIST_LOCK)
  SELECT I.ID_INTERFASE, CURRENT_TIMESTAMP, 'seed_cmb.sql', '1', '/tmp/ocen', '127.0.0.1', 'meterfo', 'ocen', 'ocen', 21, 0, 0, 0, 1
  FROM CENBDT_INTERFASE I WHERE I.COD_USUARIO_ACT = 'seed_cmb.sql' AND I.ID_CLASE_INTERFASE = 4
  AND NOT EXISTS (SELECT 1 FROM CENBDT_INTERFASE_FICHERO F WHERE F.ID_INTERFASE = I.ID_INTERFASE);
UPDATE CENBDT_INTERFASE_FICHERO SET CAMPOS_VUELTA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE CAMPOS_VUELTA IS NULL AND COD_USUARIO_ACT = 'seed_cmb.sql';
UPDATE CENBDT_INTERFASE_FICHERO SET SEP_CAMPOS_VUELTA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE SEP_CAMPOS_VUELTA IS NULL AND COD_USUARIO_ACT = 'seed_cmb.sql';
INSERT INTO CENBDT_INTERF_LISTA_DATOS (ID_DATO, ORDEN, FEC_HOR_ACT, COD_USUARIO_ACT, DATO, OPTIMIST_LOCK)
  SELECT CASE V.LISTA WHEN 1 THEN F.CAMPOS_VUELTA ELSE F.SEP_CAMPOS_VUELTA END, 1, CURRENT_TIMESTAMP, 'seed_cmb.sql', V.DATO, 1
  FROM (VALUES (1, 'VALOR'), (2, ';')) V(LISTA, DATO)
  JOIN CENBDT_INTERFASE_FICHERO F ON F.COD_USUARIO_ACT = 'seed_cmb.sql'
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_INTERF_LISTA_DATOS D WHERE D.ID_DATO = CASE V.LISTA WHEN 1 THEN F.CAMPOS_VUELTA ELSE F.SEP_CAMPOS_VUELTA END);
INSERT INTO CENCMB_INTERFASE_FTP (N_INTERFASE_FTP, N_USUARIO, FEC_HOR_ACT, COD_INTERFASE, COD_FICHERO, HOST, PUERTO, USUARIO, PASSWORD, DIRECTORIO, NOMBRE_FICHERO, EXTENSION_FICHERO, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENCMB_SEQ_INTERFASE_FTP, 1, CURRENT_TIMESTAMP, P.COD_VALOR_PARAM, 'GRUPO1', '127.0.0.1', 21, 'ocen', 'ocen', '/', 'meterfo', '.txt', 1
  FROM CENCMB_PARAM_FUNC_COMB P WHERE P.COD_PARAM_FUNC = 'COD_INTERFAZ_METERFO'
  AND NOT EXISTS (SELECT 1 FROM CENCMB_INTERFASE_FTP X WHERE X.COD_INTERFASE = P.COD_VALOR_PARAM);
