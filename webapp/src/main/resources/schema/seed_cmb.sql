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
    ('CMB_central_element_type_bdi', '1', 'Tipo de elemento BDI de la central'),  -- P
    ('CMB_group_element_type_bdi', '2', 'Tipo de elemento BDI del grupo'),  -- P
    ('CMB_SUBTYPE_COAL_IMPORT', '1', 'Subtipo de combustible carbón de importación'),  -- P
    ('CMB_TYPE_COAL_IMPORT', '1', 'Tipo de combustible carbón de importación'),  -- P
    ('CMB_exist_differentiating', 'N', 'Diferenciador de existencias'),  -- P
    ('CMB_rat_storage_element_quality', 'Q', 'Calidad del elemento de almacenamiento de los ratios'),  -- P
    ('CMB_type_ratio_firm', 'F', 'Tipo de ratio firme'),  -- P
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
    ('CMB_Subtype_GN', '1', 'Subtipo de combustible gas natural'),  -- P
    ('CMB_Subtype_Gasoleo', '2', 'Subtipo de combustible gasóleo'),  -- P
    ('CMB_DD_UNIT_ID_WH', 'WH', 'Unidad Wh'),  -- P
    ('CMB_DD_UNIT_ID_M3', 'M3', 'Unidad m3'),  -- P
    ('CMB_DD_UNIT_ID_T', 'T', 'Unidad tonelada'),  -- P
    ('CMB_COD_TERM_EN_PCI', 'PCI', 'Término de energía PCI'),  -- P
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
    ('CMB_DESC_EXIS_REGUL_KEUR', 'Regularización de existencias (kEUR)', 'Descripción del indicador')  -- P
  ) C(K, V, D)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE G WHERE G.GLOBAL_CTE = C.K AND G.MODULOS = 'CMB');
