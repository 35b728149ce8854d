-- Configuration rows that 001_bdi reads by key (constants, reference codes, states, users); each written only where its key is missing.
-- Each statement may run again on an existing database (init.sql runs on every connection).

-- Modules in use (CENBDT_MODULO, IMPLANTADO_FLAG 'S'): the module codes the code names (CenModule, CENBDT_GLOBAL_CTE.MODULOS,
-- CENBDT_CONFIG_USU_BDI.MODULO_BDI_INI). A new user gets a start node per module in use.
INSERT INTO CENBDT_MODULO (COD_MODULO, FEC_HOR_ACT, COD_USUARIO_ACT, DES_MODULO, IMPLANTADO_FLAG, OPTIMIST_LOCK)
  SELECT M.COD, CURRENT_TIMESTAMP, 'tibco', M.DES, 'S', 1 FROM (VALUES ('BDI', 'Installations'), ('BDM', 'Measures'), ('DOC', 'Documents'),
    ('SAP', 'SAP interfaces'), ('CMB', 'Fuels'), ('EMI', 'Emissions'), ('LAB', 'Laboratory'), ('MAM', 'Environment'), ('MAN', 'Maintenance'),
    ('RON', 'Rounds'), ('OPE', 'Operation'), ('SHP', 'Shipping'), ('COR', 'Billing')) M(COD, DES)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_MODULO WHERE COD_MODULO = M.COD);

-- The company of seed.sql (GCSS_COMPANY 1, 'OCEN') as the tree sees it: its CENBDE_EMPRESA row (COD_EMPRESA holds the company
-- id as digits: CenCmbParamFuncComb parses it as a number) and its element with its inventory item (of the class of element
-- 'GEN' below; a child's element reads its parent's item), the root of the tree (COD_FUNCIONAL_PADRE '-1',
-- ES_EMPRESA 1) of element type 'EMP' (SAP_TIPO_EMPRESA), active and occupied (the states of 'ACTIVAR HUECO' below).
INSERT INTO CENBDE_TIPO_ELEMENTO (COD_TIPO_ELEMENTO, NOM_TIPO_ELEMENTO, NOM_LARGO_TIPO_ELEMENTO, LEVANTABLE, FEC_HOR_CREACION, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT 'EMP', 'Company', 'Company', 0, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDE_TIPO_ELEMENTO WHERE COD_TIPO_ELEMENTO = 'EMP');

INSERT INTO CENBDE_EMPRESA (ID_SECUENCIAL_EMPRESA, COD_EMPRESA, NOM_EMPRESA, NOM_LARGO_EMPRESA, FEC_HOR_CREACION, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDE_SEQ_EMPRESA, NULL, 'OCEN', 'OCEN', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDE_EMPRESA WHERE NOM_EMPRESA = 'OCEN');
UPDATE CENBDE_EMPRESA SET COD_EMPRESA = CAST(ID_SECUENCIAL_EMPRESA AS VARCHAR2(20)) WHERE NOM_EMPRESA = 'OCEN' AND COD_EMPRESA IS NULL;

INSERT INTO CENBDE_INVENTARIO (ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_EMPRESA, COD_INVENTARIO, NOM_INVENTARIO, COD_TIPO_ELEMENTO, COD_CLASE_ELEMENTO,
    COD_ESTADO_ACTIVO, COD_ESTADO_LEVANTADO, COD_ESTADO_BORRADO, FEC_HOR_CREACION, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDE_SEQ_INVENTARIO, E.ID_SECUENCIAL_EMPRESA, 'OCEN', 'OCEN', 'EMP', 'GEN', 1, 0, 0, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP, 'tibco', 1
  FROM CENBDE_EMPRESA E WHERE E.NOM_EMPRESA = 'OCEN'
  AND NOT EXISTS (SELECT 1 FROM CENBDE_INVENTARIO WHERE COD_INVENTARIO = 'OCEN' AND COD_TIPO_ELEMENTO = 'EMP');

INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, COD_TIPO_ELEMENTO, NUM_NIVEL, COD_FUNCIONAL_PADRE,
    COD_ESTADO_ACTIVO, COD_ESTADO_BORRADO, COD_ESTADO_DISPONIBLE, ID_SECUENCIAL_EMPRESA, ES_EMPRESA, FEC_HOR_CREACION, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDE_SEQ_ELEMENTOS, 'OCEN', 'OCEN', 'EMP', 1, '-1', 1, 0, 0, E.ID_SECUENCIAL_EMPRESA, 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP, 'tibco', 1
  FROM CENBDE_EMPRESA E WHERE E.NOM_EMPRESA = 'OCEN'
  AND NOT EXISTS (SELECT 1 FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL = 'OCEN' AND ES_EMPRESA = 1);
UPDATE CENBDE_ELEMENTOS L SET ID_SECUENCIAL_INVENTARIO = (SELECT MIN(I.ID_SECUENCIAL_INVENTARIO) FROM CENBDE_INVENTARIO I
    WHERE I.COD_INVENTARIO = 'OCEN' AND I.COD_TIPO_ELEMENTO = 'EMP') WHERE L.COD_FUNCIONAL = 'OCEN' AND L.ES_EMPRESA = 1 AND L.ID_SECUENCIAL_INVENTARIO IS NULL;
UPDATE CENBDE_EMPRESA E SET ID_SECUENCIAL_ELEMENTOS = (SELECT MIN(ID_SECUENCIAL_ELEMENTOS) FROM CENBDE_ELEMENTOS L
    WHERE L.COD_FUNCIONAL = 'OCEN' AND L.ES_EMPRESA = 1) WHERE NOM_EMPRESA = 'OCEN' AND ID_SECUENCIAL_ELEMENTOS IS NULL;

-- The start node of the seeded user "tibco" (USER_ID 1) in every module in use: the company's element (read by
-- CENBDI_COMUN_CONSULTA_CONFIG_USU_BY_MODULE for a signed-in user), and its general settings.
INSERT INTO CENBDT_CONFIG_USU_BDI (USER_ID, MODULO_BDI_INI, FEC_HOR_ACT, COD_USUARIO_ACT, ELEMENTO_BDI_INI, FLAG_EMPRESA, COD_ELEMENTO_BDI_INI, OPTIMIST_LOCK)
  SELECT 1, M.COD_MODULO, CURRENT_TIMESTAMP, 'tibco', CAST(L.ID_SECUENCIAL_ELEMENTOS AS VARCHAR2(20)), 'S', L.COD_FUNCIONAL, 1
  FROM CENBDT_MODULO M, CENBDE_ELEMENTOS L WHERE M.IMPLANTADO_FLAG = 'S' AND L.COD_FUNCIONAL = 'OCEN' AND L.ES_EMPRESA = 1
  AND NOT EXISTS (SELECT 1 FROM CENBDT_CONFIG_USU_BDI C WHERE C.USER_ID = 1 AND C.MODULO_BDI_INI = M.COD_MODULO);

INSERT INTO CENBDT_CONFIG_USU (USER_ID, FEC_HOR_ACT, COD_USUARIO_ACT, MODULO_INI, CARGA_MSG_ERROR_INI, MODIF_PUB_GROUP_MAIL, MODIF_PUB_USER_MAIL, ID_SECUENCIAL_EMPRESA, OPTIMIST_LOCK)
  SELECT 1, CURRENT_TIMESTAMP, 'tibco', 'BDI', 'N', 'N', 'N', E.ID_SECUENCIAL_EMPRESA, 1 FROM CENBDE_EMPRESA E WHERE E.NOM_EMPRESA = 'OCEN'
  AND NOT EXISTS (SELECT 1 FROM CENBDT_CONFIG_USU WHERE USER_ID = 1);

-- The start node of a new user (CenBdiSyPManageUserService): the company's element.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_syp_elemento_bdi_ini', CAST(L.ID_SECUENCIAL_ELEMENTOS AS VARCHAR2(20)), 'BDI_syp_elemento_bdi_ini', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1
  FROM CENBDE_ELEMENTOS L WHERE L.COD_FUNCIONAL = 'OCEN' AND L.ES_EMPRESA = 1
  AND NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_syp_elemento_bdi_ini');

-- State relations (CENBDT_RELACIONES_ESTADOS): the states an action gives a functional slot (DISCRIMIN 'H': active, deleted,
-- available = empty) or an inventory item (DISCRIMIN 'I': active, deleted, raised). 'HEV' (empty slot) and 'IEL' (raised
-- item) are the codes the relocation queries name; the other codes are the plainest names, no file shows them.
INSERT INTO CENBDT_RELACIONES_ESTADOS (ACCION, COD_ESTADO, VALOR_ACTIVO, VALOR_BORRADO, VALOR_LEVANTADO_DISPONIBLE, DISCRIMIN, FEC_HOR_CREACION, FEC_HOR_ACT, COD_USUARIO_ACT, PROGRAMA_ACT, OPTIMIST_LOCK)
  SELECT R.ACCION, R.COD, R.A, R.B, R.LD, R.D, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP, 'tibco', 'seed_bdi.sql', 1 FROM (VALUES
    ('ACTIVAR HUECO', 'HAC', 1, 0, 0, 'H'), ('VACIAR HUECO', 'HEV', 1, 0, 1, 'H'), ('DESACTIVAR HUECO', 'HDE', 0, 0, 0, 'H'),
    ('DESACTIVAR HUECO VACIO', 'HDV', 0, 0, 1, 'H'), ('BORRAR HUECO', 'HBO', 0, 1, 1, 'H'),
    ('ACTIVAR INVENTARIO', 'IAC', 1, 0, 0, 'I'), ('LEVANTAR INVENTARIO', 'IEL', 1, 0, 1, 'I'), ('DESACTIVAR INVENTARIO', 'IDE', 0, 0, 0, 'I'),
    ('BORRAR INVENTARIO', 'IBO', 0, 1, 0, 'I')) R(ACCION, COD, A, B, LD, D)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_RELACIONES_ESTADOS WHERE ACCION = R.ACCION);

-- Reference codes (CENBDT_REF_COD_PARAM) read by COD_CLAVE.
-- 11559: the error code of a wrong password (the code InvalidUserCredentialsException carries); CenBdiLogin counts the
-- failed attempt when the sign-in fails with it.
INSERT INTO CENBDT_REF_COD_PARAM (COD_CLAVE, FEC_HOR_ACT, COD_USUARIO_ACT, CODIGO, DESCRIPCION, OPTIMIST_LOCK)
  SELECT R.K, CURRENT_TIMESTAMP, 'tibco', R.C, R.D, 1 FROM (VALUES
    (11559, '-1002', 'Error code of a wrong password')) R(K, C, D)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = R.K);


-- Measurement attributes (CENBDM_MEDICIONES_ATTR, values in CENBDM_MEDICIONES_ATTR_DET) that the measurement code writes
-- and reads by the codes of the reference rows below (CenBdmMeaCalcAttrsHelper, CenBdmMeaAttrsHelper) and of the constants
-- BDI_attr_*: pending calculation (and its three partial variants), consolidated, validated, blocked, initial counter.
-- Every attribute takes 'S' (yes) or 'N' (no); no file shows other value strings, so these are the plainest.
INSERT INTO CENBDM_MEDICIONES_ATTR (COD_ATTR, FEC_HOR_ACT, COD_USUARIO_ACT, DES_ATTR, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDM_SEQ_MEDICIONES_ATTR, CURRENT_TIMESTAMP, 'seed_bdi.sql', A.DES, 1 FROM (VALUES ('Pendiente de calculo'),
    ('Pendiente de calculo 01'), ('Pendiente de calculo 02'), ('Pendiente de calculo 03'), ('Consolidada'), ('Validada'), ('Bloqueada'),
    ('Contador inicial')) A(DES)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDM_MEDICIONES_ATTR WHERE DES_ATTR = A.DES AND COD_USUARIO_ACT = 'seed_bdi.sql');
INSERT INTO CENBDM_MEDICIONES_ATTR_DET (COD_ATTR_VAL, FEC_HOR_ACT, COD_USUARIO_ACT, COD_ATTR, DES_ATTR_VAL, VALOR, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDM_SEQ_MEDICIONES_ATTR_DET, CURRENT_TIMESTAMP, 'seed_bdi.sql', A.COD_ATTR, V.DES, V.VALOR, 1
  FROM CENBDM_MEDICIONES_ATTR A, (VALUES ('Si', 'S'), ('No', 'N')) V(DES, VALOR) WHERE A.COD_USUARIO_ACT = 'seed_bdi.sql'
  AND NOT EXISTS (SELECT 1 FROM CENBDM_MEDICIONES_ATTR_DET D WHERE D.COD_ATTR = A.COD_ATTR AND D.VALOR = V.VALOR);

-- Reference codes of the attributes: a code (attribute) or a value string.
INSERT INTO CENBDT_REF_COD_PARAM (COD_CLAVE, FEC_HOR_ACT, COD_USUARIO_ACT, CODIGO, DESCRIPCION, OPTIMIST_LOCK)
  SELECT R.K, CURRENT_TIMESTAMP, 'tibco', CAST(A.COD_ATTR AS VARCHAR2(20)), R.D, 1
  FROM (VALUES (9, 'Pendiente de calculo'), (10329, 'Pendiente de calculo 01'), (2252, 'Pendiente de calculo 02'),
    (2251, 'Pendiente de calculo 03'), (2253, 'Consolidada'), (2254, 'Validada'), (2255, 'Bloqueada')) R(K, D)
  JOIN CENBDM_MEDICIONES_ATTR A ON A.DES_ATTR = R.D AND A.COD_USUARIO_ACT = 'seed_bdi.sql'
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = R.K);
INSERT INTO CENBDT_REF_COD_PARAM (COD_CLAVE, FEC_HOR_ACT, COD_USUARIO_ACT, CODIGO, DESCRIPCION, OPTIMIST_LOCK)
  SELECT R.K, CURRENT_TIMESTAMP, 'tibco', R.C, R.D, 1 FROM (VALUES
    (14, 'S', 'Value of a measurement pending calculation'), (16, 'N', 'Value of a calculated measurement'),
    (10330, 'S', 'Value pending calculation 01'), (2249, 'S', 'Value pending calculation 02'), (2250, 'S', 'Value pending calculation 03'),
    (2256, 'N', 'Not consolidated'), (2257, 'S', 'Consolidated'), (2258, 'N', 'Not validated'), (2259, 'S', 'Validated'),
    (2260, 'N', 'Not blocked'), (2261, 'S', 'Blocked')) R(K, C, D)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = R.K);
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, R.K, CAST(A.COD_ATTR AS VARCHAR2(20)), R.K, 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1
  FROM (VALUES ('BDI_attr_blocked_measurement', 'Bloqueada'), ('BDI_attr_contador_inicial', 'Contador inicial')) R(K, D)
  JOIN CENBDM_MEDICIONES_ATTR A ON A.DES_ATTR = R.D AND A.COD_USUARIO_ACT = 'seed_bdi.sql'
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = R.K);

-- Value types of a measure (CENBDM_MED_TIPO_VALOR): the code compares them with 1 numeric, 2 enumerated, 3 counter
-- (CenBdiBDMInterfacesHelper, CenBdiMeasuresHelper); 4 text is the plainest code for the fourth type the code names
-- (reference code 11553). The sequence of the table is moved past them.
INSERT INTO CENBDM_MED_TIPO_VALOR (COD_TIPO_VALOR, FEC_HOR_ACT, COD_USUARIO_ACT, DES_TIPO_VALOR, OPTIMIST_LOCK)
  SELECT T.C, CURRENT_TIMESTAMP, 'tibco', T.D, 1 FROM (VALUES (1, 'Numerico'), (2, 'Enumerado'), (3, 'Contador'), (4, 'Texto')) T(C, D)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDM_MED_TIPO_VALOR WHERE COD_TIPO_VALOR = T.C);
SELECT NEXT VALUE FOR CENBDM_SEQ_MED_TIPO_VALOR FROM SYSTEM_RANGE(1, 4)
  WHERE (SELECT BASE_VALUE FROM INFORMATION_SCHEMA.SEQUENCES WHERE SEQUENCE_NAME = 'CENBDM_SEQ_MED_TIPO_VALOR') <= 4;
INSERT INTO CENBDT_REF_COD_PARAM (COD_CLAVE, FEC_HOR_ACT, COD_USUARIO_ACT, CODIGO, DESCRIPCION, OPTIMIST_LOCK)
  SELECT R.K, CURRENT_TIMESTAMP, 'tibco', R.C, R.D, 1 FROM (VALUES
    (10457, '1', 'Value type of a numeric measure'), (11, '3', 'Value type of a counter'), (11553, '4', 'Value type of a text measure')) R(K, C, D)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = R.K);

-- The origin of the measures calculated from an Excel book (reference code 2321): the calculation leaves them out.
INSERT INTO CENBDM_MEDIDAS_ORIGEN (COD_ORIGEN, FEC_HOR_ACT, COD_USUARIO_ACT, DES_ORIGEN, ES_CALCULADO, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDM_SEQ_MEDIDAS_ORIGEN, CURRENT_TIMESTAMP, 'seed_bdi.sql', 'Calculo Excel', 'S', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDM_MEDIDAS_ORIGEN WHERE DES_ORIGEN = 'Calculo Excel' AND COD_USUARIO_ACT = 'seed_bdi.sql');
INSERT INTO CENBDT_REF_COD_PARAM (COD_CLAVE, FEC_HOR_ACT, COD_USUARIO_ACT, CODIGO, DESCRIPCION, OPTIMIST_LOCK)
  SELECT 2321, CURRENT_TIMESTAMP, 'tibco', CAST(O.COD_ORIGEN AS VARCHAR2(20)), 'Origin of the measures calculated from Excel', 1
  FROM CENBDM_MEDIDAS_ORIGEN O WHERE O.DES_ORIGEN = 'Calculo Excel' AND O.COD_USUARIO_ACT = 'seed_bdi.sql'
  AND NOT EXISTS (SELECT 1 FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 2321);

-- The class of element (CENBDT_TABLA, table I00) that elements loaded from files get when the file names none
-- (BDI_carga_datos_Clase_elemento, SAP_INT_27_ELEM_CLASS); no file shows a class code, so it is the plainest.
INSERT INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES, DES_LARGA, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_TABLA.NEXTVAL, 'I00', 'GEN', 'General', 'General class of element', CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_TABLA WHERE IDTAB = 'I00' AND COD = 'GEN');

-- The SAP system (CENBDE_SISTEMAS_SAP) whose inventory the fuel interfaces (CenCmbIntTibcoGeode*) look elements up in
-- (BDI_ID_SAP_GEODE); no file shows its data, so they are the plainest.
INSERT INTO CENBDE_SISTEMAS_SAP (ID_SAP, SAP_SYSTEM, SAP_CLIENT, DESCRIPCION, FEC_HOR_ACT, UPDATE_USER, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDE_SEQ_SISTEMAS_SAP, 'SAP', '100', 'SAP system of the fuel interfaces', CURRENT_TIMESTAMP, 'seed_bdi.sql', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDE_SISTEMAS_SAP WHERE UPDATE_USER = 'seed_bdi.sql');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_ID_SAP_GEODE', CAST(MIN(S.ID_SAP) AS VARCHAR2(20)), 'BDI_ID_SAP_GEODE', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1
  FROM CENBDE_SISTEMAS_SAP S WHERE S.UPDATE_USER = 'seed_bdi.sql'
  HAVING COUNT(*) > 0 AND NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_ID_SAP_GEODE');

-- The first day of the usage statistics (reference code 905, CenBdiCalculateUseStatisticsMain); no file shows one, so it is the
-- day the database was set up, in the date format the batch reads (yyyy-MM-dd).
INSERT INTO CENBDT_REF_COD_PARAM (COD_CLAVE, FEC_HOR_ACT, COD_USUARIO_ACT, CODIGO, DESCRIPCION, OPTIMIST_LOCK)
  SELECT 905, CURRENT_TIMESTAMP, 'tibco', TO_CHAR(CURRENT_DATE, 'YYYY-MM-DD'), 'First day of the usage statistics', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 905);

-- Log-monitor processes (CENBDT_LOG_CONFIG): the codes under which the batch programs and daemons of every module, and the web
-- application (OCENWEB), register their runs (CenBdiLogMonitor.initExecution), found in the calls of the code; each active and
-- allowed to run (ENABLE_EXECUTION 1), with no log file of its own. TYPE is DAEMON for the daemons, else BATCH (the monitor
-- only tells OPLINK apart). DESCRIPTION names the class that registers.
INSERT INTO CENBDT_LOG_CONFIG (ID_LOG_CONFIG, FEC_HOR_ACT, TYPE, MODULE, CODE, DESCRIPTION, ACTIVE, ENABLE_EXECUTION, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_LOG_CONFIG, CURRENT_TIMESTAMP, P.T, P.M, P.C, P.D, 1, 1, 1 FROM (VALUES
    ('OCENEST1', 'BDI', 'BATCH', 'CenBdiCalculateUseStatisticsMain'),
    ('OCENMHCLEAN', 'BDI', 'BATCH', 'CenBdiCleanMeaHisBatch'),
    ('OCENMDELB', 'BDI', 'BATCH', 'CenBdiDeleteMeasurementBatchMain'),
    ('OCENMDEL', 'BDI', 'BATCH', 'CenBdiDeleteMeasurementMain'),
    ('OCENSIGMEL', 'BDI', 'BATCH', 'CenBdiInterfaceSigmelIngen'),
    ('OCENSAPBW', 'BDI', 'BATCH', 'CenBdtSendOperationalIndicators'),
    ('OCENIBOM', 'BDI', 'BATCH', 'CenBdiBusinessObjectInterfazMain'),
    ('OCENIDDM', 'BDI', 'BATCH', 'CenBdiDirectiveDispacherInterfazMain'),
    ('OCENDMP', 'BDI', 'BATCH', 'CenBdmDownloadMeasurementsMain'),
    ('OCENCERTIF', 'BDI', 'BATCH', 'CenBdiControlCertificatesBatch'),
    ('OCENGRAFMED', 'BDI', 'BATCH', 'CenBdiGraphMeasurementsBatch'),
    ('OCENWEB', 'BDI', 'BATCH', 'CenBdiLogMonitor'),
    ('OCENMONDAEMON', 'BDI', 'DAEMON', 'CenBdiMonitorizacionDemonios'),
    ('OCENBPC', 'BDI', 'BATCH', 'CenBdiPlantillaCargaBatch'),
    ('OCENPMDBS', 'BDI', 'BATCH', 'CenBdiPreventiveMaintenanceDBSounderMain'),
    ('OCENEMIRECALC', 'BDI', 'BATCH', 'CenBdiRecalcMeasuresBatch'),
    ('OCENSYP', 'BDI', 'BATCH', 'CenBdiSyPBatchConsolidation'),
    ('OCENCHECKPROCESS', 'BDI', 'BATCH', 'CheckProcess'),
    ('OCENREP', 'BDI', 'BATCH', 'CenBdiReportSendingEmailMain'),
    ('OCENREADGRMEA', 'BDI', 'BATCH', 'CenBdiInterfaceMeasurementQuery'),
    ('OCENDMTIMP2', 'BDI', 'BATCH', 'CenBdiDmtLoadAnalyseImporterOutputBatch'),
    ('OCENDMTIMP1', 'BDI', 'BATCH', 'CenBdiDmtLoadPrepareImporterInputBatch'),
    ('OCENDMTQUERY', 'BDI', 'BATCH', 'CenBdiDmtQueryInsertBatch'),
    ('OCENIGVAL', 'BDI', 'BATCH', 'CenBdiIgValidateDataBatch'),
    ('OCENSRTE', 'BDI', 'BATCH', 'CenBdiSendReportTemplateBatch'),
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
    ('OCENCBIE', 'CMB', 'BATCH', 'CenCmbGenerationBillDatasToSendSAPBatch'),
    ('OCENCBDP', 'CMB', 'BATCH', 'CenCmbGenerationReportDetourPrebillBatch'),
    ('OCENCBGO', 'CMB', 'BATCH', 'CenCmbGomeInterfaceBatch'),
    ('OCENCBDD', 'CMB', 'BATCH', 'CenCmbMarginOfDailyContribution'),
    ('OCENCBSS', 'CMB', 'BATCH', 'CenCmbRecalcParametersQualityBatch'),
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
    ('OCENCBREEM', 'CMB', 'BATCH', 'CenCmbSendReportREEBatch'),
    ('OCENCBREED', 'CMB', 'BATCH', 'CenCmbSendReportREEBatch'),
    ('OCENCBSU', 'CMB', 'BATCH', 'CenCmbSendSuppliersODIMBatch'),
    ('OCENCMBUS', 'CMB', 'BATCH', 'CenCmbSendSupplyUnitsODIMBatch'),
    ('OCENCMBET', 'CMB', 'BATCH', 'CenCmbSendTranspElemODIMBatch'),
    ('OCENCBVC', 'CMB', 'BATCH', 'CenCmbStartValidityFuelContractsBatch'),
    ('OCENCBVS', 'CMB', 'BATCH', 'CenCmbStartValidityServContractsBatch'),
    ('OCENCBTDMI', 'CMB', 'BATCH', 'CenCmbTdmiMarketDataBatch'),
    ('OCENCBAE', 'CMB', 'BATCH', 'CenCmbUpdateExistencesBatch'),
    ('OCENCBGR', 'CMB', 'BATCH', 'CenCmbUpdateGroupProductionBatch'),
    ('OCENCBWA', 'CMB', 'BATCH', 'CenCmbWeeklyActivityReportBatch'),
    ('OCENEMIINDDIM', 'EMI', 'BATCH', 'CenEmiBatchDimensiones'),
    ('OCENEMIINDICADOR', 'EMI', 'BATCH', 'CenEmiBatchIndicadores'),
    ('OCENHISTEMI', 'EMI', 'BATCH', 'CenEmiGenerateHistData'),
    ('OCENLAAA', 'LAB', 'BATCH', 'CenLabAutomaticAlarmUpgradeBatch'),
    ('OCENMEDSCGE', 'MAN', 'BATCH', 'CenMamBatchMeasurementsCGE'),
    ('OCENMAMREPXE', 'MAN', 'BATCH', 'CenMamBatchReportsXeac'),
    ('OCENMAMMODPRED', 'MAN', 'BATCH', 'CenMamBatchModeloPredictivo'),
    ('OCENMTCASEOS', 'MAN', 'BATCH', 'CenManBatchCargaAdjuntosSeos'),
    ('OCENMTFINDIA', 'MAN', 'BATCH', 'CenManBatchFinDiariaAutom'),
    ('OCENMTCALMTL', 'MAN', 'BATCH', 'CenManBatchGenFichOts'),
    ('OCENMTRND', 'MAN', 'BATCH', 'CenManBatchRoundHourGenerationMain'),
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
    ('OCENMTAE', 'MAN', 'BATCH', 'CenManPrdAlarmsChangeStatusBatch'),
    ('OCENADM', 'BDI', 'BATCH', 'CenBdiMeasureReadingsAcquisitionBatch')) P(C, M, T, D)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_LOG_CONFIG WHERE CODE = P.C);

-- Constants (CENBDT_GLOBAL_CTE) that CenBdiShared reads (MODULOS BDI).
-- Users and sign-in (CenBdiSyPManageUserService, CenBdiLogin)
-- IMPLANTADO_FLAG of the CENBDT_MODULO rows in use: the code compares it with 'S' (CenBdiModifyConfigUsuHelper, CenBdiInterfaceLaunchHelper)
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_syp_modulo_implantado_flag', 'S', 'BDI_syp_modulo_implantado_flag', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_syp_modulo_implantado_flag');
-- PRIVADO of a user's public mail address: the queries read PRIVADO = 'N' as public, 'S' as private (CenBdiListMailHelper)
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_syp_correo_electronico_no_privado', 'N', 'BDI_syp_correo_electronico_no_privado', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_syp_correo_electronico_no_privado');
-- FLAG_EMPRESA of a new user's start node: 'S' marks a company node (CENBDI_COMUN_CONSULTA_PERFILES_ACCIONES_S)
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_syp_default_flag_empresa', 'S', 'BDI_syp_default_flag_empresa', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_syp_default_flag_empresa');
-- Passwords are not written to the log (only "true" turns it on)
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_login_trace_password', 'false', 'BDI_login_trace_password', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_login_trace_password');
-- 1 makes the login name carry the environment prefix outside production; this installation has no such prefix
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_CheckNoProductiveEnvironment', '0', 'BDI_CheckNoProductiveEnvironment', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_CheckNoProductiveEnvironment');
-- Calendars (CenBdiModifyCalendarioLaboralService)
-- Operational weeks are not kept (the reader's own default)
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_activate_semana_operativa', 'false', 'BDI_activate_semana_operativa', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_activate_semana_operativa');
-- Keeps the maintenance calendar interface (an outside call) off
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'MAN_active_calendar_interface', 'false', 'MAN_active_calendar_interface', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_active_calendar_interface');
-- Documents (CenBdiInsertModifyDocumentService)
-- Only "TRUE" turns the users' association of documents on; off keeps a document to its own data
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_USERS_ASSOCIATION_DOCUMENTS', 'FALSE', 'BDI_USERS_ASSOCIATION_DOCUMENTS', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_USERS_ASSOCIATION_DOCUMENTS');
-- Only "TRUE" makes codes automatic; off keeps the code the caller gives
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_ACTIVATE_AUTOMATIC_CODING_DOCUMENTS', 'FALSE', 'BDI_ACTIVATE_AUTOMATIC_CODING_DOCUMENTS', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_ACTIVATE_AUTOMATIC_CODING_DOCUMENTS');
-- Tree (CenBdiCreateModifyElementHelper): the tracking table of tree changes for the portal stays off
-- Only "TRUE" turns the tracking of tree changes on
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_interface_update_tree_generation_portal', 'FALSE', 'BDI_interface_update_tree_generation_portal', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_interface_update_tree_generation_portal');
-- Only "TRUE" tracks new elements
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_updateTableModifyTree_new_element', 'FALSE', 'BDI_updateTableModifyTree_new_element', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_updateTableModifyTree_new_element');
-- Only "TRUE" tracks modified elements
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_updateTableModifyTree_modify', 'FALSE', 'BDI_updateTableModifyTree_modify', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_updateTableModifyTree_modify');
-- Measurement attributes (above): the value written when a measurement is blocked or gets its initial counter
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_val_attr_blocked_measurement', 'S', 'BDI_val_attr_blocked_measurement', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_val_attr_blocked_measurement');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_val_attr_contador_inicial', 'S', 'BDI_val_attr_contador_inicial', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_val_attr_contador_inicial');
-- Value type of an enumerated measure (CENBDM_MED_TIPO_VALOR above)
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_tipo_criterio_enum', '2', 'BDI_tipo_criterio_enum', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum');
-- Calculation of measures (CenBdiAssignForToMeasurementHelper): recalculation types of a measure (COD_TIPO_RECALCULO). A measure's
-- own default is "1" (CenBdiMeasurementData); no file shows the manual and batch codes, so they are the next plain ones.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_RECALCULO_MANUAL', '2', 'BDI_RECALCULO_MANUAL', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_RECALCULO_MANUAL');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_RECALCULO_BATCH', '3', 'BDI_RECALCULO_BATCH', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_RECALCULO_BATCH');
-- Deepest level of dependent calculations (the reader's own default)
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDM_MaxCalculationLevel', '100', 'BDM_MaxCalculationLevel', 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_MaxCalculationLevel');
-- Loading elements (CenBdiImportDataService, CenBdiIntTibcoSapPmAnagrafica): the class of element above
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_carga_datos_Clase_elemento', 'GEN', 'BDI_carga_datos_Clase_elemento', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_carga_datos_Clase_elemento');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'SAP_INT_27_ELEM_CLASS', 'GEN', 'SAP_INT_27_ELEM_CLASS', 'SAP', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'SAP_INT_27_ELEM_CLASS');
-- Element type of a company (the seeded company's element, above)
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'SAP_TIPO_EMPRESA', 'EMP', 'SAP_TIPO_EMPRESA', 'SAP', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'SAP_TIPO_EMPRESA');
-- Functional codes (CenBdiImportEquipmentsThread.checFunCode): a child's code is its parent's code plus at most this many characters
-- per level (CenBdiGenCodFun 'H', the reader's default, from level 1, BDI_CodFunFirstLevelToInherit's default). The reader's fallback 0
-- would refuse every loaded element; no file shows a count, so 10 is the plainest that lets codes be added.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'CenBdiGenCodFun', 'H', 'CenBdiGenCodFun', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CenBdiGenCodFun');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_CodFunFirstLevelToInherit', '1', 'BDI_CodFunFirstLevelToInherit', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_CodFunFirstLevelToInherit');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'CenBdiHerenciaCharsNivelX', '10', 'CenBdiHerenciaCharsNivelX', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CenBdiHerenciaCharsNivelX');
-- Names of the technical characteristics the SAP PM interfaces fill (CenBdiIntTibcoSapPmAnagrafica, CenOpeIntTibcoSapPsIpNetNew)
-- and the maintenance KPIs read; no file shows them, so they are the plainest names.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_cod_carac_tipo_funcion', 'TIPO_FUNCION', 'BDI_cod_carac_tipo_funcion', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_cod_carac_tipo_funcion');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_cod_carac_cod_filiera', 'COD_FILIERA', 'BDI_cod_carac_cod_filiera', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_cod_carac_cod_filiera');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_caract_fecha_baja_administrativ', 'FECHA_BAJA_ADMINISTRATIVA', 'BDI_caract_fecha_baja_administrativ', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_caract_fecha_baja_administrativ');
-- Fuel interfaces (CenCmbIntTibcoGeodeHelper.checkGroupEE): a production group is "EE" when its characteristic BDI_valor_id_tipo_resto_EE
-- (an ID_TIPO_RESTO) holds BDI_valor_caracteristica_EE. No element type of the seed has that characteristic: 0 names none, so no
-- group is EE until an installation sets the id of its characteristic.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_valor_id_tipo_resto_EE', '0', 'BDI_valor_id_tipo_resto_EE', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_valor_id_tipo_resto_EE');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_valor_caracteristica_EE', 'S', 'BDI_valor_caracteristica_EE', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_valor_caracteristica_EE');
-- Other interfaces
-- User written on the notes the Pway notes interface stores (CenSapIntTibcoPwayNote): the interfaces' user of seed.sql
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_UPDATE_USER_INT65', 'tibco', 'BDI_UPDATE_USER_INT65', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_UPDATE_USER_INT65');
-- Days after which a background thread's session row is old (CenBdtThreadSessionHelper); no file shows a value, so the plainest
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_num_days_thread_session', '1', 'BDI_num_days_thread_session', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_num_days_thread_session');
-- The pool of OpenLink clients stays off (only 1 turns it on; absent means off)
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_OpenlinkPool', '0', 'BDI_OpenlinkPool', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_OpenlinkPool');
