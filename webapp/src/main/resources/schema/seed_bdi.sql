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
-- Every attribute takes 'S' (yes) or 'N' (no); the pending ones take 'PTE' instead of 'S': the recalculation batch, the pending
-- list and a measure's change of origin take a pending value by its last three characters 'PTE' (CenBdiRecalculateMeasuresMain,
-- CENBDM_LIST_PENDING_MEASUREMENT, CenBdiMeasuresHelper), and the batches write the calculated value (reference code 16, 'N') under
-- the pending attribute. No file shows other value strings, so these are the plainest.
INSERT INTO CENBDM_MEDICIONES_ATTR (COD_ATTR, FEC_HOR_ACT, COD_USUARIO_ACT, DES_ATTR, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDM_SEQ_MEDICIONES_ATTR, CURRENT_TIMESTAMP, 'seed_bdi.sql', A.DES, 1 FROM (VALUES ('Pendiente de calculo'),
    ('Pendiente de calculo 01'), ('Pendiente de calculo 02'), ('Pendiente de calculo 03'), ('Consolidada'), ('Validada'), ('Bloqueada'),
    ('Contador inicial')) A(DES)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDM_MEDICIONES_ATTR WHERE DES_ATTR = A.DES AND COD_USUARIO_ACT = 'seed_bdi.sql');
INSERT INTO CENBDM_MEDICIONES_ATTR_DET (COD_ATTR_VAL, FEC_HOR_ACT, COD_USUARIO_ACT, COD_ATTR, DES_ATTR_VAL, VALOR, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDM_SEQ_MEDICIONES_ATTR_DET, CURRENT_TIMESTAMP, 'seed_bdi.sql', A.COD_ATTR, V.DES, V.VALOR, 1
  FROM CENBDM_MEDICIONES_ATTR A, (VALUES ('Si', 'S'), ('No', 'N'), ('Pendiente', 'PTE')) V(DES, VALOR) WHERE A.COD_USUARIO_ACT = 'seed_bdi.sql'
  AND (V.VALOR = 'N' OR V.VALOR = CASE WHEN A.DES_ATTR LIKE 'Pendiente de calculo%' THEN 'PTE' ELSE 'S' END)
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
    (14, 'PTE', 'Value of a measurement pending calculation'), (16, 'N', 'Value of a calculated measurement'),
    (10330, 'PTE', 'Value pending calculation 01'), (2249, 'PTE', 'Value pending calculation 02'), (2250, 'PTE', 'Value pending calculation 03'),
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

-- Location types of a measure (CENBDM_UBICACION.COD_TIPO_UBICACION): reference code 6 on an element (the location code is the
-- element's ID_SECUENCIAL_ELEMENTOS), 7 on an inventory item; the measure service (CenBdiMeasuresHelper.modifyMeasurement) creates
-- a location of these types. 1 and 2, as CENBDI_GET_ELEMENT_TYPE_METHOD, CENBDT_MET_INF_PLAN_MEDIDA and MAN_tipo_medida_* take them.
INSERT INTO CENBDT_REF_COD_PARAM (COD_CLAVE, FEC_HOR_ACT, COD_USUARIO_ACT, CODIGO, DESCRIPCION, OPTIMIST_LOCK)
  SELECT R.K, CURRENT_TIMESTAMP, 'tibco', R.C, R.D, 1 FROM (VALUES
    (6, '1', 'Location type of a measure on an element'), (7, '2', 'Location type of a measure on an inventory item')) R(K, C, D)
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

-- Element types of a group and of a derivation (BDI_COD_TIPO_ELEMENTO_GRUPO, _DERIVACION), which the SAP PM master data
-- interface (CenBdiIntTibcoSapPmAnagrafica) tells apart in the relations it receives; no file shows their codes, so they are
-- the plainest.
INSERT INTO CENBDE_TIPO_ELEMENTO (COD_TIPO_ELEMENTO, NOM_TIPO_ELEMENTO, NOM_LARGO_TIPO_ELEMENTO, TABLA_ELEMENTO, LEVANTABLE, FEC_HOR_CREACION, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT T.C, T.D, T.D, 'CENBDE_VALOR_CARAC_TIPO', 0, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES ('GRP', 'Grupo'), ('DER', 'Derivacion')) T(C, D)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDE_TIPO_ELEMENTO WHERE COD_TIPO_ELEMENTO = T.C);

-- Log-monitor processes (CENBDT_LOG_CONFIG): the codes under which the batch programs and daemons of 001_bdi, and the web
-- application (OCENWEB), register their runs (CenBdiLogMonitor.initExecution), found in the calls of the code; each active and
-- allowed to run (ENABLE_EXECUTION 1), with no log file of its own. TYPE is BATCH: CenBdiLogMonitorBatch runs the QUERY of each
-- DAEMON row (a query method naming a daemon's errors), which no file shows, and tells OPLINK apart. DESCRIPTION names the
-- class that registers. The other modules' codes ship with their seeds.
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
    ('OCENMONDAEMON', 'BDI', 'BATCH', 'CenBdiMonitorizacionDemonios'),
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
-- Reference code 11508: the recalculation type that the recalculation batch (CenBdiRecalculateMeasuresMain) takes only for the
-- recalculation periods it is given, the batch type above (no file shows it). -- P
INSERT INTO CENBDT_REF_COD_PARAM (COD_CLAVE, FEC_HOR_ACT, COD_USUARIO_ACT, CODIGO, DESCRIPCION, OPTIMIST_LOCK)
  SELECT 11508, CURRENT_TIMESTAMP, 'tibco', '3', 'Batch recalculation type', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 11508);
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
-- Minutes after which a background thread's session row that has not been updated is taken as stopped, and a poll of it
-- starts the work again (CenBdtThreadSessionHelper.obtenerResultado, read at every poll of a running thread: MAN-19's
-- simulation, MAN-20's KPIs); no file shows a value: an hour  -- P
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_minutes_update_thread_session', '60', 'BDI_minutes_update_thread_session', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_minutes_update_thread_session');
-- The pool of OpenLink clients stays off (only 1 turns it on; absent means off)
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_OpenlinkPool', '0', 'BDI_OpenlinkPool', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_OpenlinkPool');
-- Dashboards (CenBdiDashboardHelper): the dashboard server is an outside server; its address is this machine, and no file shows the
-- password the helper signs in with, so none is shipped (NULL).
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_DASHBOARD_URL', 'http://127.0.0.1/', 'BDI_DASHBOARD_URL', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_DASHBOARD_URL');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_DASHBOARD_PASS', NULL, 'BDI_DASHBOARD_PASS', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_DASHBOARD_PASS');
-- Work managers of the background threads (CenBdiShared, CenBdiIg*): the container's default one
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_IG_WORKMANAGER_PERIODIFICATION', 'wm/default', 'BDI_IG_WORKMANAGER_PERIODIFICATION', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_IG_WORKMANAGER_PERIODIFICATION');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_IG_WORKMANAGER_VALIDATION', 'wm/default', 'BDI_IG_WORKMANAGER_VALIDATION', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_IG_WORKMANAGER_VALIDATION');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_PLANTILLA_WORKMANAGER_CARGA_PLANT_ONLINE', 'wm/default', 'BDI_PLANTILLA_WORKMANAGER_CARGA_PLANT_ONLINE', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_PLANTILLA_WORKMANAGER_CARGA_PLANT_ONLINE');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_WORKMANAGER_ADQUISICION_MEDIDAS', 'wm/default', 'BDI_WORKMANAGER_ADQUISICION_MEDIDAS', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_WORKMANAGER_ADQUISICION_MEDIDAS');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_WORKMANAGER_BATCH_BALANCES', 'wm/default', 'BDI_WORKMANAGER_BATCH_BALANCES', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_WORKMANAGER_BATCH_BALANCES');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_WORKMANAGER_BATCH_FICHERO_ADQ_FTP', 'wm/default', 'BDI_WORKMANAGER_BATCH_FICHERO_ADQ_FTP', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_WORKMANAGER_BATCH_FICHERO_ADQ_FTP');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_WORKMANAGER_BATCH_MEDICIONES_ADQUISICION', 'wm/default', 'BDI_WORKMANAGER_BATCH_MEDICIONES_ADQUISICION', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_WORKMANAGER_BATCH_MEDICIONES_ADQUISICION');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_WORKMANAGER_BATCH_MEDICIONES_PEND_CALC_CD', 'wm/default', 'BDI_WORKMANAGER_BATCH_MEDICIONES_PEND_CALC_CD', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_WORKMANAGER_BATCH_MEDICIONES_PEND_CALC_CD');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_WORKMANAGER_DMT_LOAD', 'wm/default', 'BDI_WORKMANAGER_DMT_LOAD', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_WORKMANAGER_DMT_LOAD');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_WORKMANAGER_ENVIO_DOCUMENTOS_MAIL', 'wm/default', 'BDI_WORKMANAGER_ENVIO_DOCUMENTOS_MAIL', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_WORKMANAGER_ENVIO_DOCUMENTOS_MAIL');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_WORKMANAGER_EQUIPMENTS_IMPORT', 'wm/default', 'BDI_WORKMANAGER_EQUIPMENTS_IMPORT', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_WORKMANAGER_EQUIPMENTS_IMPORT');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_WORKMANAGER_FICHERO_ENV_FTP', 'wm/default', 'BDI_WORKMANAGER_FICHERO_ENV_FTP', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_WORKMANAGER_FICHERO_ENV_FTP');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_WORKMANAGER_GENERACION_INFORMES_EXCEL', 'wm/default', 'BDI_WORKMANAGER_GENERACION_INFORMES_EXCEL', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_WORKMANAGER_GENERACION_INFORMES_EXCEL');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_WORKMANAGER_MEDICIONES_ADQUISICION', 'wm/default', 'BDI_WORKMANAGER_MEDICIONES_ADQUISICION', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_WORKMANAGER_MEDICIONES_ADQUISICION');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_WORKMANAGER_MEDICIONES_INSERCION', 'wm/default', 'BDI_WORKMANAGER_MEDICIONES_INSERCION', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_WORKMANAGER_MEDICIONES_INSERCION');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_WORKMANAGER_QUERY_SYSTEM', 'wm/default', 'BDI_WORKMANAGER_QUERY_SYSTEM', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_WORKMANAGER_QUERY_SYSTEM');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_daemon_report_work_manager', 'wm/default', 'BDI_daemon_report_work_manager', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_daemon_report_work_manager');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDM_WORKMANAGER_BATCH_DOWNLOAD_MEA', 'wm/default', 'BDM_WORKMANAGER_BATCH_DOWNLOAD_MEA', 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_WORKMANAGER_BATCH_DOWNLOAD_MEA');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'SAP_WORKMANAGER_BATCH_REPORTS', 'wm/default', 'SAP_WORKMANAGER_BATCH_REPORTS', 'SAP', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'SAP_WORKMANAGER_BATCH_REPORTS');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'SAP_WORKMANAGER_BATCH_SISMI', 'wm/default', 'SAP_WORKMANAGER_BATCH_SISMI', 'SAP', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'SAP_WORKMANAGER_BATCH_SISMI');
-- Flags whose readers compare them with "TRUE" and fail when they are missing; each stays off (an optional step)
-- Only "TRUE" tracks activated and deactivated elements
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_updateTableModifyTree_activate_deactivate', 'FALSE', 'BDI_updateTableModifyTree_activate_deactivate', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_updateTableModifyTree_activate_deactivate');
-- Only "TRUE" tracks raised and relocated elements
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_updateTableModifyTree_lift_relocate', 'FALSE', 'BDI_updateTableModifyTree_lift_relocate', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_updateTableModifyTree_lift_relocate');
-- Only "TRUE" keeps the initial counter of counter measures (CenBdiMeasuresHelper)
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDM_Activate_contador_inicial', 'FALSE', 'BDM_Activate_contador_inicial', 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_Activate_contador_inicial');
-- Only "TRUE" also copies a stored Excel report to a file (CenBdiGenReportTemplateExtendServlet)
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_EXCEL_ACTIVE_WRITE_FILE', 'FALSE', 'BDI_EXCEL_ACTIVE_WRITE_FILE', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_EXCEL_ACTIVE_WRITE_FILE');
-- Only "TRUE" creates an element that a plant-structure interface modifies and is missing (CenBdiInterfasesOpenBdiHelper)
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_INTERFAZ_CHEK_MODI_TO_NEW', 'FALSE', 'BDI_INTERFAZ_CHEK_MODI_TO_NEW', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_INTERFAZ_CHEK_MODI_TO_NEW');
-- Only "TRUE" checks the first row of an imported Excel file for data (CenBdiImportMeasureXls/Xlsx)
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_active_error_xls_first_file', 'FALSE', 'BDI_active_error_xls_first_file', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_active_error_xls_first_file');
-- Element type of a group (above)
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_COD_TIPO_ELEMENTO_GRUPO', 'GRP', 'BDI_COD_TIPO_ELEMENTO_GRUPO', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_COD_TIPO_ELEMENTO_GRUPO');
-- Element type of a derivation (above)
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_COD_TIPO_ELEMENTO_DERIVACION', 'DER', 'BDI_COD_TIPO_ELEMENTO_DERIVACION', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_COD_TIPO_ELEMENTO_DERIVACION');
-- States and codes the SAP PM work-order interfaces use (CenOpeShared, read through CenBdiShared, so MODULOS SAP): the reader's own defaults
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'OPE_cod_indisp_proposta', 'PROP', 'OPE_cod_indisp_proposta', 'SAP', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_cod_indisp_proposta');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'OPE_cod_indisp_richiesta', 'RICH', 'OPE_cod_indisp_richiesta', 'SAP', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_cod_indisp_richiesta');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'OPE_cod_indisp_letta', 'LETT', 'OPE_cod_indisp_letta', 'SAP', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_cod_indisp_letta');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'OPE_cod_indisp_concordata', 'CONC', 'OPE_cod_indisp_concordata', 'SAP', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_cod_indisp_concordata');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'OPE_cod_indisp_in_corso', 'INCO', 'OPE_cod_indisp_in_corso', 'SAP', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_cod_indisp_in_corso');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'OPE_cod_indisp_annulata', 'ANNU', 'OPE_cod_indisp_annulata', 'SAP', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_cod_indisp_annulata');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'OPE_cod_indisp_realizzata', 'REAL', 'OPE_cod_indisp_realizzata', 'SAP', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_cod_indisp_realizzata');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'OPE_cod_indisp_rifiuta', 'RIFI', 'OPE_cod_indisp_rifiuta', 'SAP', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_cod_indisp_rifiuta');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'OPE_cod_station_net', 'CEN', 'OPE_cod_station_net', 'SAP', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_cod_station_net');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'OPE_proca_interfaz_ok', 'OK', 'OPE_proca_interfaz_ok', 'SAP', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_proca_interfaz_ok');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'OPE_proca_interfaz_ko', 'KO', 'OPE_proca_interfaz_ko', 'SAP', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_proca_interfaz_ko');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'OPE_sap_cod_idioma_defecto', 'IT', 'OPE_sap_cod_idioma_defecto', 'SAP', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_sap_cod_idioma_defecto');

-- Constants read by the download, measurement and report-daemon code of 001_bdi
-- Measurement downloads (CenBdmDownloadMeaHelper, CenBdmDownloadMeasurementsMain, CenBdmDownloadMeasurementServlet): download types by the
-- suffix of their constants; the text type is also the file's extension (lower case); 'INT' as the code's own DECODE of TIPO_DESCARGA
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDM_type_download_text', 'TXT', 'BDM_type_download_text', 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_type_download_text');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDM_type_download_graph', 'GRF', 'BDM_type_download_graph', 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_type_download_graph');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDM_type_download_interface', 'INT', 'BDM_type_download_interface', 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_type_download_interface');
-- Format types: dynamic, and the fixed (predefined) one whose FORMATO_PRE is FOR01 or FOR02; no file shows the codes
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDM_type_format_download_din', 'DIN', 'BDM_type_format_download_din', 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_type_format_download_din');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_DOWNLOAD_MEASUREMENT_FIXED_FORMAT_TYPE', 'PRE', 'BDI_DOWNLOAD_MEASUREMENT_FIXED_FORMAT_TYPE', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_DOWNLOAD_MEASUREMENT_FIXED_FORMAT_TYPE');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_DOWNLOAD_MEASUREMENT_FIXED_FORMAT_FOR01', 'FOR01', 'BDI_DOWNLOAD_MEASUREMENT_FIXED_FORMAT_FOR01', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_DOWNLOAD_MEASUREMENT_FIXED_FORMAT_FOR01');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_DOWNLOAD_MEASUREMENT_FIXED_FORMAT_FOR02', 'FOR02', 'BDI_DOWNLOAD_MEASUREMENT_FIXED_FORMAT_FOR02', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_DOWNLOAD_MEASUREMENT_FIXED_FORMAT_FOR02');
-- Header of the date column of a FOR01 file; extensions of the dynamic and predefined text files (no file shows them)
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_DOWNLOAD_MEASUREMENT_DATE_FIELD_FOR01', 'FECHA', 'BDI_DOWNLOAD_MEASUREMENT_DATE_FIELD_FOR01', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_DOWNLOAD_MEASUREMENT_DATE_FIELD_FOR01');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDM_MeaDownMimeTypeDin', 'txt', 'BDM_MeaDownMimeTypeDin', 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_MeaDownMimeTypeDin');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDM_MeaDownMimeTypePre', 'txt', 'BDM_MeaDownMimeTypePre', 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_MeaDownMimeTypePre');
-- Separator and rounding codes of a download request, by the suffix of their constants (no file shows them)
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDM_sep_field_download_tab', 'TAB', 'BDM_sep_field_download_tab', 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_sep_field_download_tab');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDM_sep_field_download_com', 'COM', 'BDM_sep_field_download_com', 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_sep_field_download_com');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDM_sep_field_download_pyc', 'PYC', 'BDM_sep_field_download_pyc', 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_sep_field_download_pyc');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDM_sep_dec_download_com', 'COM', 'BDM_sep_dec_download_com', 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_sep_dec_download_com');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDM_sep_dec_download_pun', 'PUN', 'BDM_sep_dec_download_pun', 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_sep_dec_download_pun');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDM_sep_tho_download_com', 'COM', 'BDM_sep_tho_download_com', 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_sep_tho_download_com');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDM_sep_tho_download_pun', 'PUN', 'BDM_sep_tho_download_pun', 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_sep_tho_download_pun');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDM_sep_tho_download_nul', 'NUL', 'BDM_sep_tho_download_nul', 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_sep_tho_download_nul');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDM_type_round_download_rnd', 'RND', 'BDM_type_round_download_rnd', 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_type_round_download_rnd');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDM_type_round_download_trc', 'TRC', 'BDM_type_round_download_trc', 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_type_round_download_trc');
-- Units a date is rounded to (CenBdiShared.getBdmRoundDateUnit*: a MAM report send's RESET, CenMamDateHelper.resetDateByType), by
-- the suffix of their constants (no file shows them)
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, R.K, R.V, R.K, 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES
    ('BDM_round_date_unit_minute', 'MINUTE'), ('BDM_round_date_unit_hour', 'HOUR'), ('BDM_round_date_unit_day', 'DAY'),
    ('BDM_round_date_unit_mensual', 'MENSUAL')) R(K, V)  -- P
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = R.K);
-- Periodicity codes of CENBDM_MEDIDAS.COD_PERIODO, the same as the environment module's (seed_mam.sql: minutely 2 ... yearly 7)
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_periodicidadMinutalBDM', '2', 'BDI_periodicidadMinutalBDM', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_periodicidadMinutalBDM');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_periodicidadHorariaBDM', '3', 'BDI_periodicidadHorariaBDM', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_periodicidadHorariaBDM');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_periodicidadDiariaBDM', '4', 'BDI_periodicidadDiariaBDM', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_periodicidadDiariaBDM');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_periodicidadSemanalBDM', '5', 'BDI_periodicidadSemanalBDM', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_periodicidadSemanalBDM');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_periodicidadMensualBDM', '6', 'BDI_periodicidadMensualBDM', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_periodicidadMensualBDM');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_periodicidadAnualBDM', '7', 'BDI_periodicidadAnualBDM', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_periodicidadAnualBDM');
-- Report daemon (CenBdiGenReportDaemonHandler): minutes between rounds (no file shows it), the threads of the getter's default, monitor off
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_daemon_report_sleep_time', '1', 'BDI_daemon_report_sleep_time', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_daemon_report_sleep_time');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_daemon_report_max_threads', '5', 'BDI_daemon_report_max_threads', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_daemon_report_max_threads');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_daemon_report_monitor_active', 'false', 'BDI_daemon_report_monitor_active', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_daemon_report_monitor_active');
-- Report classes a template picks (CENBDT_V_CLASE_INFORME; COD_ALTER: the extension CenBdiGenReportTemplateServletConv gives its
-- report): Excel, the default a template with no class of the list takes (CENBDT_V_CLASE_INFORME_EXEL_DEF; xls needs no
-- conversion), and PDF (BDI_PDF_CLASS_REPORT: its files are named as PDF files); no file shows their codes, so they are the plainest
INSERT INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES, DES_LARGA, COD_ALTER, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_TABLA.NEXTVAL, 'CLASE_INFORME', R.K, R.D, R.D, R.A, CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES
    ('EXCEL', 'Excel', 'xls'), ('PDF', 'PDF', 'pdf')) R(K, D, A)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_TABLA WHERE IDTAB = 'CLASE_INFORME' AND COD = R.K);
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'CENBDT_V_CLASE_INFORME_EXEL_DEF', 'EXCEL', 'CENBDT_V_CLASE_INFORME_EXEL_DEF', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CENBDT_V_CLASE_INFORME_EXEL_DEF');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_PDF_CLASS_REPORT', 'PDF', 'BDI_PDF_CLASS_REPORT', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_PDF_CLASS_REPORT');
-- Send modes of a template's mail (CENBDT_INFORME_PLANTILLA_EXTRA.MODO_ENVIO_CORREO, detailMail's modoEnvio): online (recipients in
-- CENBDT_INFORME_CORREO), batch (CENBDT_INF_PLAN_CORREO, the ones the daemon mails) and both; distinct and not 0, what the getters
-- give for a missing constant and a template with no mode reads; no file shows their codes
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_INFORME_ENVIO_ONLINE', '1', 'BDI_INFORME_ENVIO_ONLINE', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_INFORME_ENVIO_ONLINE');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_INFORME_ENVIO_BATCH', '2', 'BDI_INFORME_ENVIO_BATCH', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_INFORME_ENVIO_BATCH');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_INFORME_ENVIO_ONLINE_BATCH', '3', 'BDI_INFORME_ENVIO_ONLINE_BATCH', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_INFORME_ENVIO_ONLINE_BATCH');

-- Date formats and file fields of the measurement download (CENBDT_V_BDM_FORMATO_FECHA, CENBDT_V_BDM_DESCARGA_CAMPOS): no file shows
-- their codes; the formats are Oracle format models, each field's long description the column alias the download selects
INSERT INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES, DES_LARGA, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_TABLA.NEXTVAL, 'BDM_FORMATO_FECHA', '1', 'DD/MM/YYYY HH24:MI:SS', 'Day/month/year hour', CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_TABLA WHERE IDTAB = 'BDM_FORMATO_FECHA' AND COD = '1');
INSERT INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES, DES_LARGA, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_TABLA.NEXTVAL, 'BDM_FORMATO_FECHA', '2', 'YYYY-MM-DD HH24:MI:SS', 'Year-month-day hour', CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_TABLA WHERE IDTAB = 'BDM_FORMATO_FECHA' AND COD = '2');
INSERT INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES, DES_LARGA, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_TABLA.NEXTVAL, 'BDM_DESCARGA_CAMPOS', 'FECHA', 'Fecha', 'fecha', CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_TABLA WHERE IDTAB = 'BDM_DESCARGA_CAMPOS' AND COD = 'FECHA');
INSERT INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES, DES_LARGA, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_TABLA.NEXTVAL, 'BDM_DESCARGA_CAMPOS', 'VALOR', 'Valor', 'valor', CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_TABLA WHERE IDTAB = 'BDM_DESCARGA_CAMPOS' AND COD = 'VALOR');

-- Template loads (BDI-34: CenBdiPlantillaCargaHelper, CenBdiPlantillaCargaLoadFileHelper, CenBdiPlantillaCargaOnlineThread,
-- CenBdiPlantillaCargaBatch)
-- Formats of a template type (CENBDT_TIPO_PLANTILLA_CARGA.FORMATO): one record per file is the FORMATO of the template types
-- seed_interfaces.sql ships; no file shows the codes of the other three, so they are the plainest
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_PLANTILLA_FORMATO_DEFAULT', 'XLSX', 'BDI_PLANTILLA_FORMATO_DEFAULT', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_PLANTILLA_FORMATO_DEFAULT');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_PLANTILLA_FORMATO_DEFAULT_MULTI', 'XLSX_MULTI', 'BDI_PLANTILLA_FORMATO_DEFAULT_MULTI', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_PLANTILLA_FORMATO_DEFAULT_MULTI');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_PLANTILLA_FORMATO_FECHA', 'XLSX_FECHA', 'BDI_PLANTILLA_FORMATO_FECHA', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_PLANTILLA_FORMATO_FECHA');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_PLANTILLA_FORMATO_FECHA_MULTI', 'XLSX_FECHA_MULTI', 'BDI_PLANTILLA_FORMATO_FECHA_MULTI', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_PLANTILLA_FORMATO_FECHA_MULTI');
-- Date pattern of a template's dates: the one the loader parses and writes them with (CenBdiPlantillaCargaHelper)
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_PLANTILLA_FECHA', 'yyyyMMdd HH:mm:ss', 'BDI_PLANTILLA_FECHA', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_PLANTILLA_FECHA');
-- Data types of a template's fields (CENBDT_TIPO_PLANTILLA_CAMPOS.TIPO_DATO, decoded by CENBDT_V_PLANTILLA_TIPO_DATO below): no file
-- shows their codes, so they are the plainest names
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_PLANTILLA_TIPO_CADENA', 'CADENA', 'BDI_PLANTILLA_TIPO_CADENA', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_PLANTILLA_TIPO_CADENA');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_PLANTILLA_TIPO_NUMERO', 'NUMERO', 'BDI_PLANTILLA_TIPO_NUMERO', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_PLANTILLA_TIPO_NUMERO');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_PLANTILLA_TIPO_NUMERO_DECIMAL', 'DECIMAL', 'BDI_PLANTILLA_TIPO_NUMERO_DECIMAL', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_PLANTILLA_TIPO_NUMERO_DECIMAL');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_PLANTILLA_TIPO_MEDIDA', 'MEDIDA', 'BDI_PLANTILLA_TIPO_MEDIDA', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_PLANTILLA_TIPO_MEDIDA');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_PLANTILLA_TIPO_FECHA', 'FECHA', 'BDI_PLANTILLA_TIPO_FECHA', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_PLANTILLA_TIPO_FECHA');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_PLANTILLA_TIPO_HORAN', 'HORAN', 'BDI_PLANTILLA_TIPO_HORAN', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_PLANTILLA_TIPO_HORAN');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_PLANTILLA_TIPO_HORAN25', 'HORAN25', 'BDI_PLANTILLA_TIPO_HORAN25', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_PLANTILLA_TIPO_HORAN25');
-- Access to a template's file (CENBDT_PLANTILLA_CARGA.ACCESO): a folder of this machine, FTP, FTP through the proxy; and its
-- periodicity (PERIODICIDAD: a daily template runs at its HORA). No file shows the codes, so they are the plainest
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_PLANTILLA_DIRECTO', 'D', 'BDI_PLANTILLA_DIRECTO', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_PLANTILLA_DIRECTO');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_PLANTILLA_FTP', 'F', 'BDI_PLANTILLA_FTP', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_PLANTILLA_FTP');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_PLANTILLA_FTP_PROXY', 'P', 'BDI_PLANTILLA_FTP_PROXY', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_PLANTILLA_FTP_PROXY');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_PLANTILLA_HORARIO', 'H', 'BDI_PLANTILLA_HORARIO', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_PLANTILLA_HORARIO');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_PLANTILLA_DIARIO', 'D', 'BDI_PLANTILLA_DIARIO', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_PLANTILLA_DIARIO');
INSERT INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES, DES_LARGA, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_TABLA.NEXTVAL, 'PLANTILLA_TIPO_DATO', R.K, R.D, R.D, CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES
    ('CADENA', 'Texto'), ('NUMERO', 'Numero entero'), ('DECIMAL', 'Numero decimal'), ('MEDIDA', 'Medida'), ('FECHA', 'Fecha'),
    ('HORAN', 'Hora'), ('HORAN25', 'Hora (dia de 25 horas)')) R(K, D)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_TABLA WHERE IDTAB = 'PLANTILLA_TIPO_DATO' AND COD = R.K);

-- Names of the formula evaluator (CenBdiBdmEFShared: the functions, variables and units a formula names). The evaluator reads a
-- formula in lower case, so the names are lower case: the condition and null test are the evaluator's own functions (JEP eval,
-- isnull), accumulations are "acum" as the evaluator's own function and its delay form "acum_delay" (CenBdiBdmEFFormulaHelper),
-- a formula's measures are its parameters p<id>. No file shows the others: each is its key's own name, the null code is the
-- evaluator's null (positive infinity) and the periods of a query are the 24 of the reader's example.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, R.K, R.V, R.K, 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES
    ('BDM_EVALUATOR_CONDITION', 'eval'), ('BDM_EVALUATOR_ISNULL', 'isnull'), ('BDM_EVALUATOR_PARAMETER', 'p'), ('BDM_EVALUATOR_AVERAGE', 'average'),
    ('BDM_EVALUATOR_AVERAGE_NVAL', 'average_nval'), ('BDM_EVALUATOR_ACCUM', 'acum'), ('BDM_EVALUATOR_ARGUMENT', 'x'),
    ('BDM_EVALUATOR_PERCENT', 'percent'), ('BDM_EVALUATOR_MEASUREMENT', 'measurement'), ('BDM_EVALUATOR_UP_LIMIT', 'up_limit'),
    ('BDM_EVALUATOR_DOWN_LIMIT', 'down_limit'), ('BDM_EVALUATOR_SAMPLES', 'samples'), ('BDM_EVALUATOR_SAMPLES_MEASURES', 'samples_measures'),
    ('BDM_EVALUATOR_VAL_CODE', 'val_code'), ('BDM_EVALUATOR_FLAG_PI', 'flag_pi'), ('BDM_EVALUATOR_CODE_NULL', 'Infinity'),
    ('BDM_EVALUATOR_ISCVVALID', 'iscvvalid'), ('BDM_EVALUATOR_GRADIENT', 'gradient'), ('BDM_EVALUATOR_GRADIENT_MEASURE', 'gradient_measure'),
    ('BDM_EVALUATOR_PERSISTENCE', 'persistence'), ('BDM_EVALUATOR_PERIODICITY', 'periodicity'), ('BDM_EVALUATOR_GRADIENT_VAL', 'gradient_val'),
    ('BDM_EVALUATOR_AVERAGE_DEL', 'average_del'), ('BDM_EVALUATOR_ACCUM_DEL', 'acum_delay'), ('BDM_EVALUATOR_ACCUM_W', 'acum_w'),
    ('BDM_EVALUATOR_MAX', 'max'), ('BDM_EVALUATOR_MIN', 'min'), ('BDM_EVALUATOR_COUNT', 'count'), ('BDM_EVALUATOR_AVERAGE_PAI', 'average_pai'),
    ('BDM_EVALUATOR_ACCUM_PAI', 'acum_pai'), ('BDM_EVALUATOR_ACCUM_W_PAI', 'acum_w_pai'), ('BDM_EVALUATOR_COUNT_PAI', 'count_pai'),
    ('BDM_EVALUATOR_MAX_PAI', 'max_pai'), ('BDM_EVALUATOR_MIN_PAI', 'min_pai'), ('BDM_EVALUATOR_COUNT_DATE', 'count_date'),
    ('BDM_EVALUATOR_FORMAT_DATE', 'format_date'), ('BDM_EVALUATOR_COLUMN', 'column'), ('BDM_EVALUATOR_ALARM', 'alarm'),
    ('BDM_EVALUATOR_MASK_DATE', 'mask_date'), ('BDM_EVALUATOR_ACCUM_MULTIPLE', 'acum_multiple'),
    ('BDM_EVALUATOR_AVERAGE_MULTIPLE', 'average_multiple'), ('BDM_EVALUATOR_CV_MULTIPLE', 'cv_multiple'), ('BDM_EVALUATOR_COL', 'col'),
    ('BDM_EVALUATOR_ROW', 'row'), ('BDM_EVALUATOR_CELL', 'cell'), ('BDM_EVALUATOR_CARD', 'card'),
    ('BDM_EVALUATOR_WEIGHTED_AVERAGE', 'weighted_average'), ('BDM_EVALUATOR_FUEL_CMB', 'fuel_cmb'), ('BDM_EVALUATOR_FUEL_MAM', 'fuel_mam'),
    ('BDM_EVALUATOR_FUEL', 'fuel'), ('BDM_EVALUATOR_NODE', 'node'), ('BDM_EVALUATOR_PROPERTY_ACT', 'property_act'),
    ('BDM_EVALUATOR_FUEL_ACT', 'fuel_act'), ('BDM_EVALUATOR_LAST_VALUE', 'last_value'), ('BDM_EVALUATOR_AVERAGE_PER', 'average_per'),
    ('BDM_EVALUATOR_ACUM_PER', 'acum_per'), ('BDM_EVALUATOR_AVERAGE_VD', 'average_vd'), ('BDM_EVALUATOR_AVERAGE_VD_PAI', 'average_vd_pai'),
    ('BDM_EVALUATOR_CTE_NUM_PERIODS_QUERY', '24'), ('BDM_EVALUATOR_NO_MOVE_DATE_INIT', 'no_move_date_init'),
    ('BDM_EVALUATOR_NO_MOVE_DATE_END', 'no_move_date_end'), ('BDM_EVALUATOR_GROUP_DATE', 'group_date'),
    ('BDM_EVALUATOR_NO_MOVE_DATE', 'no_move_date'), ('BDM_EVALUATOR_PAI_FUNCT_ENERGY', 'pai_funct_energy'),
    ('BDM_EVALUATOR_PAI_FUNCT_HOUR', 'pai_funct_hour'), ('BDM_EVALUATOR_PAI_FUNCT_POWER', 'pai_funct_power'),
    ('BDM_EVALUATOR_PAI_NOX_CONC', 'pai_nox_conc'), ('BDM_EVALUATOR_PAI_NOX_ENER_ESP', 'pai_nox_ener_esp'),
    ('BDM_EVALUATOR_PAI_NOX_ENER_TOTAL', 'pai_nox_ener_total'), ('BDM_EVALUATOR_PAI_NOX_PI', 'pai_nox_pi'),
    ('BDM_EVALUATOR_PAI_PST_CONC', 'pai_pst_conc'), ('BDM_EVALUATOR_PAI_PST_ENER_ESP', 'pai_pst_ener_esp'),
    ('BDM_EVALUATOR_PAI_PST_ENER_TOTAL', 'pai_pst_ener_total'), ('BDM_EVALUATOR_PAI_PST_PI', 'pai_pst_pi'),
    ('BDM_EVALUATOR_PAI_SO2_CONC', 'pai_so2_conc'), ('BDM_EVALUATOR_PAI_SO2_ENER_ESP', 'pai_so2_ener_esp'),
    ('BDM_EVALUATOR_PAI_SO2_ENER_TOTAL', 'pai_so2_ener_total'), ('BDM_EVALUATOR_PAI_SO2_PI', 'pai_so2_pi'), ('BDM_EVALUATOR_DATE_COMB', 'date_comb'),
    ('BDM_EVALUATOR_DESPL', 'despl'), ('BDM_EVALUATOR_TRUN_ANYO', 'trun_anyo'), ('BDM_EVALUATOR_TRUN_DAY', 'trun_day'),
    ('BDM_EVALUATOR_TRUN_MONTH', 'trun_month'), ('BDM_EVALUATOR_TRUN_HOUR', 'trun_hour'), ('BDM_EVALUATOR_CTE_HOUR', 'cte_hour'),
    ('BDM_EVALUATOR_CTE_DAY', 'cte_day'), ('BDM_EVALUATOR_CTE_MONTH', 'cte_month'), ('BDM_EVALUATOR_CTE_MINUTE', 'cte_minute'),
    ('BDM_EVALUATOR_CTE_SECOND', 'cte_second'), ('BDM_EVALUATOR_VALUE_DESPL', 'value_despl'),
    ('BDM_EVALUATOR_GROUP_MEASUREMENTS', 'group_measurements'), ('BDM_EVALUATOR_GROUP_TOT_PER', 'group_tot_per'),
    ('BDM_EVALUATOR_GROUP_TOTAL', 'group_total'), ('BDM_EVALUATOR_GROUP_TOTAL_PROP', 'group_total_prop'),
    ('BDM_EVALUATOR_GROUP_DATE_INI', 'group_date_ini'), ('BDM_EVALUATOR_GROUP_DATE_FIN', 'group_date_fin'), ('BDM_EVALUATOR_CTE_YEAR', 'cte_year'),
    ('BDM_EVALUATOR_CTE_TEXT', 'cte_text'), ('BDM_EVALUATOR_CTE_VALUE', 'cte_value'), ('BDM_EVALUATOR_CTE_DOUBLE_QUOTE', 'cte_double_quote'),
    ('BDM_EVALUATOR_CTE_SINGLE_QUOTE', 'cte_single_quote'), ('BDM_EVALUATOR_CTE_SPACE', 'cte_space'), ('BDM_EVALUATOR_CTE_GUION', 'cte_guion'),
    ('BDM_EVALUATOR_CTE_VACIO', 'cte_vacio'), ('BDM_EVALUATOR_CLOSE_CMB', 'close_cmb'), ('BDM_EVALUATOR_CV0', 'cv0'),
    ('BDM_EVALUATOR_LABCI', 'labci')) R(K, V)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = R.K);

-- Constants of the jobs' paths; each row's comment names its reader. A value marked -- P is one no file shows.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, R.K, R.V, R.K, R.M, 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES
    -- CenBdiShared.getBdiIdZonaHorariaRef (Long): the reference time zone, the row of CENBDT_ZONA_HORARIA below; multiple time
    -- zones stay off (BDI_activar_multihuso_horario absent). CenBdiTimeZoneHelper takes a zone by its Java name ("JAVA") or its
    -- database name ("BBDD"), as BDT_FORMA_CAMBIO_HORA says: the Java one.
    ('BDI_id_zona_horaria_referencia', '1', 'BDI'),  -- P
    ('BDT_FORMA_CAMBIO_HORA', 'JAVA', 'BDI'),  -- P
    -- CenBdiShared.getMeasureMamTypeCode (Long): the measure type (system table D08) whose readings the imports store
    -- through the environment module (CenBdiImportMeasureHelper); the others go to the measures' own tables.
    ('BDI_measure_mam_type_code', '1', 'BDI'),  -- P
    -- CenBdiReadGraphicHtml5: the page template of the graph (reports/CenBdiGraphAmchart.htm) and the address of the chart
    -- library the page loads (VAR_PATH), a server of this machine.
    ('BDI_TEMPLATE_AMCHART', 'CenBdiGraphAmchart.htm', 'BDI'),  -- P
    ('BDI_PATH_AMCHART', 'http://127.0.0.1/amcharts/', 'BDI'),  -- P
    -- CenBdiShared.getExcelMaxThreads (Long): online reports generated at once (0 refuses every one); as the report daemon's 5.
    ('BDI_Excel_Max_Threads', '5', 'BDI'),  -- P
    -- CenBdiGenerateExcelHelper: words a report's SELECT argument may not hold, comma-separated, matched as written (each with its
    -- blank, so that a column such as UPDATE_DATE passes).
    ('BDT_LIST_VALUE_CONTROL_SELECT', 'INSERT ,UPDATE ,DELETE ,DROP ,TRUNCATE ,ALTER ', 'BDI'),  -- P
    -- CenBdiShared.getBDTLimSizeFileReport (Long): largest report book in bytes (the getter's 5000 refuses any Excel book): 10 MB.
    ('BDT_LIM_SIZE_FILE_REPORT', '10485760', 'BDI'),  -- P
    -- CenBdiShared.getSyPUpdatedStateConfig: ESTADO of a configuration the sync batches have brought up to date.
    ('BDI_syp_updated_state_config', 'A', 'BDI'),  -- P
    -- CenBdiShared.getSyPModifyStateConfig / getSyPModifyStatePerfil: ESTADO the SyP services give a configuration and a profile
    -- they change, which the consolidation batch looks for and brings to the updated state.
    ('BDI_syp_modify_state_config', 'M', 'BDI'),  -- P
    ('BDI_syp_modify_state_perfil', 'M', 'BDI'),  -- P
    -- CenBdiShared.getSyPTypeToolBar / getSyPTypeButton / getSyPTypeSubButton: TYPE_ENTRADA of a configuration entry that is a
    -- toolbar (3, as CenBdiSyPCopyProfileFromXML and the SyP panel queries compare), a button and a sub-button (the security by
    -- node of CenBdiSyPBatchConsolidation; written unquoted in its DECODE, so numbers).
    ('BDI_syp_type_toolbar', '3', 'BDI'),
    ('BDI_syp_type_button', '4', 'BDI'),  -- P
    ('BDI_syp_type_sub_button', '5', 'BDI'),  -- P
    -- CenBdiShared.getSyPSectionMenu / _Panels / _Url / _Toolbar: SECTION_ENTRADA of a configuration entry, as the code's own SQL
    -- fixes them: the user menu reads section '1' (CENBDI_SYP_INFO_USER_MENU_FLEX_METHOD), the panel queries '2'
    -- (CENBDI_COMUN_CONSULTA_SYP_ID_PANEL, CENBDI_INF_CRIT_MULTISELECT_MTD), the servlet of a method '4' (CenBdiSyPHelper.getServlet),
    -- the toolbars of every profile 5 (CenBdiSyPBatchProfileSync; CENBDI_SYP_GET_CONFIG_ENTRIES_METHOD reads 2 and 5 as panels).
    ('BDI_syp_section_menu', '1', 'BDI'),
    ('BDI_syp_section_panels', '2', 'BDI'),
    ('BDI_syp_section_url', '4', 'BDI'),
    ('BDI_syp_section_toolbar', '5', 'BDI'),
    -- CenBdiShared.getSyPSectionProcess: no statement names it; the plainest, the section left beside menu and url (1, 3, 4) in
    -- CENBDI_SYP_GET_CONFIG_ENTRIES_METHOD.
    ('BDI_syp_section_process', '3', 'BDI'),  -- P
    -- CenBdiShared.getSyPTypeContainer / getSyPTypeEntry: TYPE_ENTRADA of a menu folder and a screen (context sync, consolidation),
    -- 1 and 2 as the user menu's query and CenBdiMenuIngenService read them.
    ('BDI_syp_type_container', '1', 'BDI'),
    ('BDI_syp_type_entry', '2', 'BDI'),
    -- CenBdiShared.getSyPMaxRows: rows per page of the SyP queries, the getter's own default.
    ('BDI_syp_get_max_rows', '100', 'BDI'),
    -- CenBdiShared.getPollingTimeDownloadMea (int): minutes between the download daemon's cycles, its 5-minute grid.
    ('BDM_polling_time_download_mea', '5', 'BDM'),  -- P
    -- CenBdiFormulateHelper.updateFor (TO_NUMBER): how many levels up the formulas that hold a changed formula are walked; the
    -- plainest bound, 10.
    ('BDM_MaxFormulaLevel', '10', 'BDM'),  -- P
    -- CenBdmDownloadMeasurementsMain: only "1" encrypts the files downloaded (an outside SDEE package); off.
    ('BDM_MeaDownEncriptSdee', '0', 'BDM'),
    -- CenBdiDmtLoadData: state of a loaded document, the "in effect" code the document queries compare with ('VIG').
    ('DOC_state_in_effect', 'VIG', 'DOC'),
    -- CenBdiIgUpdateHistoricHelper: names of the historic-data functions a formula's SQL calls, upper case as it compares them
    -- (the same names as the emissions module's EMI_F_*).
    ('BDI_IG_F_CELDA_HIST', 'F_CELDA_HIST', 'BDI'),  -- P
    ('BDI_IG_F_COL_HIST', 'F_COL_HIST', 'BDI'),  -- P
    ('BDI_IG_F_HIST_PROP', 'F_HIST_PROP', 'BDI'),  -- P
    ('BDI_IG_F_COL_HIST_PROP', 'F_COL_HIST_PROP', 'BDI'),  -- P
    ('BDI_IG_F_FIL_HIST_PROP', 'F_FIL_HIST_PROP', 'BDI'),  -- P
    -- CenBdiShared.getBdiActivateMultisap: inventories carry the SAP system they belong to (ID_SAP) only when "true"; it ships
    -- off (the reader's default: on, an inventory created without a SAP id is refused), CenBdiModifyConstant turns it on.
    ('BDI_Activate_Multisap', 'false', 'BDI')) R(K, V, M)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = R.K);
-- The reference time zone (BDI_id_zona_horaria_referencia, id 1): the dates are kept in UTC. No file shows the installation's
-- zone: the plainest. The table's sequence is moved past it.
INSERT INTO CENBDT_ZONA_HORARIA (ID_ZONA_HORARIA, CODIGO, DESCRIPCION, ZONA_HORARIA_JAVA, ZONA_HORARIA_BBDD, ZONA_HORARIA_WINDOWS, CREATE_DATE,
    UPDATE_DATE, UPDATE_USER, UPDATE_PROGRAM, OPTIMIST_LOCK)
  SELECT 1, 'UTC', 'UTC', 'UTC', 'UTC', 'UTC', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP, 'tibco', 'seed_bdi.sql', 1 FROM DUAL  -- P
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_ZONA_HORARIA WHERE ID_ZONA_HORARIA = 1);
SELECT NEXT VALUE FOR CENBDT_SEQ_ZONA_HORARIA FROM DUAL
  WHERE (SELECT BASE_VALUE FROM INFORMATION_SCHEMA.SEQUENCES WHERE SEQUENCE_NAME = 'CENBDT_SEQ_ZONA_HORARIA') <= 1;
-- CenBdiDmtLoadData (Long): the node of a loaded document when the load names none: the company's element.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'DOC_DmtCmDefaultNode', CAST(L.ID_SECUENCIAL_ELEMENTOS AS VARCHAR2(20)), 'DOC_DmtCmDefaultNode', 'DOC', 0, CURRENT_TIMESTAMP, 'tibco', 1
  FROM CENBDE_ELEMENTOS L WHERE L.COD_FUNCIONAL = 'OCEN' AND L.ES_EMPRESA = 1
  AND NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'DOC_DmtCmDefaultNode');
-- CenBdiShared.getActiveSaveBlobWithJdbc (BDI-34's online template load, CenBdiPlantillaCargaOnlineServlet; the validation of
-- operational indicators, CenBdtValidacionIndicadoresOpeHelper): "TRUE" or "1" writes a file through CampoBinarioOracle, for
-- an application server's wrapped connection; the pool's connections are the driver's own, so the persistence classes write
-- it through Oracle's empty LOB and its locator.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_Save_blob_With_jdbc', 'FALSE', 'BDI_Save_blob_With_jdbc', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL  -- P
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_Save_blob_With_jdbc');

-- Periodicities (CENBDT_PERIODO) of the codes the constants name (BDI_periodicidad*BDM: minutely 2 ... yearly 7), read by
-- CenBdiPeriodicitiesManagement and the measurement code: the length in days as an expression (EQV_REF_BD_F) and a number
-- (EQV_REF_BD_N), in seconds as text (EQV_REF_SS_F, read as a Long) and a number (EQV_REF_SS_N), and in months for the calendar
-- periods (EQV_REF_MONTH_N, 0 for the others). No file shows a type code (COD_TIPO_PERIODO): each is its period's own code, and
-- reference code 2331 names the weekly one. A month and a year count 30 and 365 days. The table's sequence is moved past them.
INSERT INTO CENBDT_PERIODO (COD_PERIODO, FEC_HOR_ACT, COD_USUARIO_ACT, COD_TIPO_PERIODO, DES_PERIODO, EQV_REF_BD_F, EQV_REF_BD_N,
    EQV_REF_SS_F, EQV_REF_SS_N, EQV_REF_MONTH_N, OPTIMIST_LOCK)
  SELECT P.C, CURRENT_TIMESTAMP, 'tibco', P.C, P.D, P.BF, P.BN, P.SF, P.SN, P.MN, 1 FROM (VALUES
    (2, 'Minutal', '1/1440', 1.0/1440, '60', 60, 0), (3, 'Horaria', '1/24', 1.0/24, '3600', 3600, 0),
    (4, 'Diaria', '1', 1, '86400', 86400, 0), (5, 'Semanal', '7', 7, '604800', 604800, 0),
    (6, 'Mensual', '30', 30, '2592000', 2592000, 1), (7, 'Anual', '365', 365, '31536000', 31536000, 12)) P(C, D, BF, BN, SF, SN, MN)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_PERIODO WHERE COD_PERIODO = P.C);
SELECT NEXT VALUE FOR CENBDT_SEQ_PERIODO FROM SYSTEM_RANGE(1, 7)
  WHERE (SELECT BASE_VALUE FROM INFORMATION_SCHEMA.SEQUENCES WHERE SEQUENCE_NAME = 'CENBDT_SEQ_PERIODO') <= 7;
INSERT INTO CENBDT_REF_COD_PARAM (COD_CLAVE, FEC_HOR_ACT, COD_USUARIO_ACT, CODIGO, DESCRIPCION, OPTIMIST_LOCK)
  SELECT 2331, CURRENT_TIMESTAMP, 'tibco', '5', 'Type of the weekly periodicities', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 2331);

-- Usage statistics (CenBdiCalculateUseStatisticsMain, BDI-09): one statistic of module BDI, the query method
-- CENBDI_EST_USO_BDI_BDM_COMUN, whose six queries (one concept each, rows 1 to 6) count the users, profiles, mail addresses,
-- start-node changes and templates of a date range, in one column (the whole installation). The method's queries take only
-- the two dates; the statistics that take a parameter (CENBDT_EST_USO_PARAMETRO, e.g. the node of CENBDI_EST_USO_BDI_BDM_ELE)
-- are left to the installation. No file shows the descriptions: the plainest.
INSERT INTO CENBDT_EST_USO_MODULO (ID_ESTADISTICA, COD_MODULO, METODO, ORDEN, FEC_HOR_ACT, COD_USUARIO_ACT, FLAG_ACTIVO, FLAG_CLIENTE, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_EST_USO_MODULO, 'BDI', 'CENBDI_EST_USO_BDI_BDM_COMUN', 1, CURRENT_TIMESTAMP, 'tibco', 1, 0, 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_EST_USO_MODULO WHERE METODO = 'CENBDI_EST_USO_BDI_BDM_COMUN');
INSERT INTO CENBDT_EST_USO_CONCEPTO (ID_CONCEPTO, NUM_FILA, ID_ESTADISTICA, QUERY, CONCEPTO, ORDEN, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_EST_USO_CONCEPTO, C.N, M.ID_ESTADISTICA, C.Q, C.D, C.N, CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES
    (1, 'CENBDI_EST_USO_BDI_USUARIOS', 'Usuarios'), (2, 'CENBDI_EST_USO_BDI_PERFILES', 'Perfiles'),
    (3, 'CENBDI_EST_USO_BDI_CORREOS', 'Correos'), (4, 'CENBDI_EST_USO_BDI_CAMBIO_NODO', 'Cambios de nodo'),
    (5, 'CENBDI_EST_USO_BDI_PLANT_EXP', 'Plantillas de exportacion'), (6, 'CENBDI_EST_USO_BDI_PLANT_IMP', 'Plantillas de importacion')) C(N, Q, D)
  JOIN CENBDT_EST_USO_MODULO M ON M.METODO = 'CENBDI_EST_USO_BDI_BDM_COMUN'
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_EST_USO_CONCEPTO WHERE QUERY = C.Q);
INSERT INTO CENBDT_EST_USO_CENTRAL (ID_CENTRAL, NUM_COLUMNA, ID_CONCEPTO, NOMBRE_CENTRAL, DES_CENTRAL, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_EST_USO_CENTRAL, 1, C.ID_CONCEPTO, 'OCEN', 'OCEN', CURRENT_TIMESTAMP, 'tibco', 1
  FROM CENBDT_EST_USO_CONCEPTO C JOIN CENBDT_EST_USO_MODULO M ON M.ID_ESTADISTICA = C.ID_ESTADISTICA AND M.METODO = 'CENBDI_EST_USO_BDI_BDM_COMUN'
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_EST_USO_CENTRAL WHERE ID_CONCEPTO = C.ID_CONCEPTO);

-- Languages of the session (CenBdiGetLanguages, BDI-39; the default one is read by the decode queries): the ones the
-- message bundles ship, Spanish the default. No file shows the countries of English or the descriptions: the plainest.
INSERT INTO CENBDT_LANGUAGE (ID_LANGUAGE, COUNTRY_CODE, LANGUAGE_CODE, LANGUAGE_DESCRIPTION, LANGUAGE_DEFAULT, FEC_HOR_ACT, COD_USUARIO_ACT, LOCALE, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_LANGUAGE, L.C, L.L, L.D, L.F, CURRENT_TIMESTAMP, 'tibco', L.LC, 1 FROM (VALUES
    ('ES', 'es', 'Espanol', 1, 'es_ES'), ('GB', 'en', 'English', 0, 'en_GB')) L(C, L, D, F, LC)  -- P
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_LANGUAGE WHERE LANGUAGE_CODE = L.L);

-- Entity types documents are associated with (CENBDT_DOC_TIPO_ENTIDAD: CenBdiDocAssociationService, BDI-23; the maintenance
-- document queries, MAN-37): the maintenance entities the code names by code (work order MAN_OT, maintenance action MAN_AM,
-- request MAN_SOL), module MAN. No file shows their descriptions: the plainest.
INSERT INTO CENBDT_DOC_TIPO_ENTIDAD (ID_TIPO_ENTIDAD, COD_MODULO, COD_TIPO_ENTIDAD, DESC_ENTIDAD, COD_USUARIO_ACT, FEC_HOR_ACT, FEC_HOR_CREACION, PROGRAMA_ACT, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_DOC_TIPO_ENTIDAD, 'MAN', E.C, E.D, 'tibco', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP, 'seed_bdi.sql', 1 FROM (VALUES
    ('MAN_OT', 'Orden de trabajo'), ('MAN_AM', 'Accion de mantenimiento'), ('MAN_SOL', 'Solicitud')) E(C, D)  -- P
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD = E.C);

-- Formula measures and validation rules: what the calculation of a formula measure (BDI-15), the automatic
-- validation (BDI-16) and the IG validation batch (BDI-22) read by key. A value marked -- P is one no file shows.
-- The formula evaluator's function names (CenBdiBdmEFShared; the total of a period, the group formulas by reference to an
-- aggregate and to a validation code, the average of a vector, and the existence of fuel, PAI and consolidated PAI data that
-- CenBdiBdmEFFormulaHelper replaces in every formula it evaluates): each is its key's own name in lower case, as the
-- evaluator's other names are.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, R.K, R.V, R.K, R.M, 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES
    ('BDM_FORMULA_TOTAL_PERIOD_MEASURE', 'formula_total_period_measure', 'BDM'),  -- P
    ('BDM_GROUP_FORMULA_REFAG', 'group_formula_refag', 'BDM'),  -- P
    ('BDM_GROUP_FORMULA_REFCV', 'group_formula_refcv', 'BDM'),  -- P
    ('BDM_FORMULA_VECTOR_AVERAGE', 'formula_vector_average', 'BDM'),  -- P
    ('MAM_EXIST_FUEL_CONSTANT', 'exist_fuel_constant', 'BDM'),  -- P
    ('MAM_EXIST_PAI_CONSTANT', 'exist_pai_constant', 'BDM'),  -- P
    ('MAM_EXIST_CONSOLIDATED_PAI', 'exist_consolidated_pai', 'BDM'),  -- P
    -- CenBdiShared.getPropertyValueNonValido: the flag (a validation code, read as a number) of a reading whose validation
    -- formula gives no result.
    ('BDM_property_value_non_validado', '0', 'BDM'),  -- P
    -- CenBdiShared.getFileSendingDaysBefore: days back (added to today) of the sent files whose calculation is checked; its
    -- reader's own default.
    ('BDM_file_sending_days_before', '-7', 'BDM'),
    -- CenBdiShared.getPeriodValidCheckHourWinter: the periodicities "min,max" (codes) whose readings a calculation stores with
    -- the change to winter time checked: minutely to hourly, the ones that have the repeated hour.
    ('BDI_period_valid_check_hour_winter', '2,3', 'BDI')) R(K, V, M)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = R.K);
-- The origin of the calculated measures (reference code 801: a formula measure of this origin with no formula in the dates is
-- an error of the calculation) and the name of the measure's code in a formula's SQL (reference code 72, beside the current
-- date of code 13).
INSERT INTO CENBDM_MEDIDAS_ORIGEN (COD_ORIGEN, FEC_HOR_ACT, COD_USUARIO_ACT, DES_ORIGEN, ES_CALCULADO, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDM_SEQ_MEDIDAS_ORIGEN, CURRENT_TIMESTAMP, 'seed_bdi.sql', 'Calculada', 'S', 1 FROM DUAL  -- P
  WHERE NOT EXISTS (SELECT 1 FROM CENBDM_MEDIDAS_ORIGEN WHERE DES_ORIGEN = 'Calculada' AND COD_USUARIO_ACT = 'seed_bdi.sql');
INSERT INTO CENBDT_REF_COD_PARAM (COD_CLAVE, FEC_HOR_ACT, COD_USUARIO_ACT, CODIGO, DESCRIPCION, OPTIMIST_LOCK)
  SELECT 801, CURRENT_TIMESTAMP, 'tibco', CAST(O.COD_ORIGEN AS VARCHAR2(20)), 'Origin of the calculated measures', 1
  FROM CENBDM_MEDIDAS_ORIGEN O WHERE O.DES_ORIGEN = 'Calculada' AND O.COD_USUARIO_ACT = 'seed_bdi.sql'
  AND NOT EXISTS (SELECT 1 FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 801);
-- The origin of the measures entered or read, not calculated (reference code 2334, the manual origin of imported measures); no
-- file shows its data, so it is the plainest.
INSERT INTO CENBDM_MEDIDAS_ORIGEN (COD_ORIGEN, FEC_HOR_ACT, COD_USUARIO_ACT, DES_ORIGEN, ES_CALCULADO, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDM_SEQ_MEDIDAS_ORIGEN, CURRENT_TIMESTAMP, 'seed_bdi.sql', 'Manual', 'N', 1 FROM DUAL  -- P
  WHERE NOT EXISTS (SELECT 1 FROM CENBDM_MEDIDAS_ORIGEN WHERE DES_ORIGEN = 'Manual' AND COD_USUARIO_ACT = 'seed_bdi.sql');
INSERT INTO CENBDT_REF_COD_PARAM (COD_CLAVE, FEC_HOR_ACT, COD_USUARIO_ACT, CODIGO, DESCRIPCION, OPTIMIST_LOCK)
  SELECT 2334, CURRENT_TIMESTAMP, 'tibco', CAST(O.COD_ORIGEN AS VARCHAR2(20)), 'Origin of the manual measures', 1
  FROM CENBDM_MEDIDAS_ORIGEN O WHERE O.DES_ORIGEN = 'Manual' AND O.COD_USUARIO_ACT = 'seed_bdi.sql'
  AND NOT EXISTS (SELECT 1 FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 2334);
INSERT INTO CENBDT_REF_COD_PARAM (COD_CLAVE, FEC_HOR_ACT, COD_USUARIO_ACT, CODIGO, DESCRIPCION, OPTIMIST_LOCK)
  SELECT 72, CURRENT_TIMESTAMP, 'tibco', 'COD_MEDIDA', 'Code of the measure in the formulas', 1 FROM DUAL  -- P
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 72);
-- BDI-11: the measure function CENBDM_F_1(measure, date) in the formula grammar, so that assigning a formula that calls it
-- writes the calculated measure's triggers (CenBdiAssignForToMeasurementHelper.assignFormula). Its element (type of functions
-- of module Medidas, as the formulator reads a module's grammar) has the sub-elements a formula's details take in order: the
-- function, the measure argument (a detail's NEW_COD_SUB_ELEM: the measure), the separator, the date argument (NEW_COD_SUB_ELEM:
-- its date formula, 0 for none: the current date) and the closing parenthesis. Its CENBDM_MEDIDAS_FUNC_MED row is explicit
-- and names the two arguments; the deviation of the current date (date formula 0) is none (CENBDM_F_8 of no formula: the date).
INSERT INTO CENBDT_FOR_MOD (COD_FOR_MOD, FEC_HOR_ACT, COD_USUARIO_ACT, DES_FOR_MOD, COMENT_OBLIGATORIO, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_FOR_MOD, CURRENT_TIMESTAMP, 'seed_bdi.sql', 'Medidas', 0, 1 FROM DUAL  -- P
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_FOR_MOD WHERE DES_FOR_MOD = 'Medidas' AND COD_USUARIO_ACT = 'seed_bdi.sql');
INSERT INTO CENBDT_FOR_TIPO_ELEM (COD_TIPO_ELEM, FEC_HOR_ACT, COD_USUARIO_ACT, DES_TIPO_ELEM, COD_FOR_MOD, TE_COLOR, ES_COMPARADOR,
    ES_OPERADOR, ES_ELEMENTO, ES_DELIMINADOR, ES_NUMERO, ES_FECHA, ES_FUNCION, RECURSIVO, ES_EXTERNO, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_FOR_TIPO_ELEM, CURRENT_TIMESTAMP, 'seed_bdi.sql', 'Funciones de medida', M.COD_FOR_MOD, 'black',  -- P
    'N', 'N', 'N', 'N', 'N', 'N', 'S', 'N', 'N', 1
  FROM CENBDT_FOR_MOD M WHERE M.DES_FOR_MOD = 'Medidas' AND M.COD_USUARIO_ACT = 'seed_bdi.sql'
  AND NOT EXISTS (SELECT 1 FROM CENBDT_FOR_TIPO_ELEM WHERE COD_FOR_MOD = M.COD_FOR_MOD);
INSERT INTO CENBDT_FOR_ELEM (COD_ELEM, FEC_HOR_ACT, COD_USUARIO_ACT, COD_TIPO_ELEM, DES_ELEM, ES_INICIAL, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_FOR_ELEM, CURRENT_TIMESTAMP, 'seed_bdi.sql', T.COD_TIPO_ELEM, 'CENBDM_F_1', 'S', 1
  FROM CENBDT_FOR_TIPO_ELEM T WHERE T.DES_TIPO_ELEM = 'Funciones de medida' AND T.COD_USUARIO_ACT = 'seed_bdi.sql'
  AND NOT EXISTS (SELECT 1 FROM CENBDT_FOR_ELEM WHERE COD_TIPO_ELEM = T.COD_TIPO_ELEM);
INSERT INTO CENBDT_FOR_SUB_ELEM (COD_SUB_ELEM, FEC_HOR_ACT, COD_USUARIO_ACT, DES_SUB_ELEM, COD_ELEM, ORDEN, NIVEL, PER_ELIMINAR, SE_ANADE,
    SE_INSERTA, SE_SUSTITUYE, SE_SUST_EXT, SE_ELIMINA, DES_IDI_SQL, DES_IDI_STR, TRANSLATE, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_FOR_SUB_ELEM, CURRENT_TIMESTAMP, 'seed_bdi.sql', S.D, E.COD_ELEM, S.O, S.N, 'N', 'N', 'N', 'N', S.X, 'N',
    S.Q, S.D, 0, 1 FROM CENBDT_FOR_ELEM E, (VALUES (1, 1, 'CENBDM_F_1(', 'N', 'CENBDM_F_1('), (2, 2, 'Medida', 'S', 'COD_MEDIDA'),
    (3, 1, ',', 'N', ','), (4, 2, 'Fecha', 'S', 'FECHA_ACTUAL'), (5, 1, ')', 'N', ')')) S(O, N, D, X, Q)
  WHERE E.DES_ELEM = 'CENBDM_F_1' AND E.COD_USUARIO_ACT = 'seed_bdi.sql'
  AND NOT EXISTS (SELECT 1 FROM CENBDT_FOR_SUB_ELEM WHERE COD_ELEM = E.COD_ELEM);
INSERT INTO CENBDM_MEDIDAS_FUNC_MED (COD_ELEM_FUNCION, FEC_HOR_ACT, COD_USUARIO_ACT, F_CMED_EXPL_IMPL, NOMBRE_FUNCION, COD_SUBELEM_CMED,
    COD_SUBELEM_FINI, OPTIMIST_LOCK)
  SELECT E.COD_ELEM, CURRENT_TIMESTAMP, 'seed_bdi.sql', 'S', 'CENBDM_F_1', M.COD_SUB_ELEM, F.COD_SUB_ELEM, 1
  FROM CENBDT_FOR_ELEM E JOIN CENBDT_FOR_SUB_ELEM M ON M.COD_ELEM = E.COD_ELEM AND M.ORDEN = 2
  JOIN CENBDT_FOR_SUB_ELEM F ON F.COD_ELEM = E.COD_ELEM AND F.ORDEN = 4
  WHERE E.DES_ELEM = 'CENBDM_F_1' AND E.COD_USUARIO_ACT = 'seed_bdi.sql'
  AND NOT EXISTS (SELECT 1 FROM CENBDM_MEDIDAS_FUNC_MED WHERE COD_ELEM_FUNCION = E.COD_ELEM);
INSERT INTO CENBDM_MEDIDAS_DESVIACION (COD_DESVIACION, FEC_HOR_ACT, COD_USUARIO_ACT, DES_DESVIACION, FOR_DESV_DESDE, DISP_DESV_DESDE, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDM_SEQ_MEDIDAS_DESVIACION, CURRENT_TIMESTAMP, 'seed_bdi.sql', 'Fecha actual', 0, 0, 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDM_MEDIDAS_DESVIACION WHERE FOR_DESV_DESDE = 0 AND FOR_DESV_HASTA IS NULL);
-- Log-monitor processes of the calculation batches: CenBdiRecalculateMeasuresMain and CenBdiPendingCalculateMeasureMain
-- register under OCENCAL / OCENPCL when no process of their periodicity (COD_ALTER OCENCAL<period>, OCENPCL<period>) is set.
INSERT INTO CENBDT_LOG_CONFIG (ID_LOG_CONFIG, FEC_HOR_ACT, TYPE, MODULE, CODE, DESCRIPTION, ACTIVE, ENABLE_EXECUTION, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_LOG_CONFIG, CURRENT_TIMESTAMP, P.T, P.M, P.C, P.D, 1, 1, 1 FROM (VALUES
    ('OCENCAL', 'BDI', 'BATCH', 'CenBdiRecalculateMeasuresMain'),
    ('OCENPCL', 'BDI', 'BATCH', 'CenBdiPendingCalculateMeasureMain')) P(C, M, T, D)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_LOG_CONFIG WHERE CODE = P.C);
-- The log-monitor process of the pick-up of incoming files (CenBdtPickupFileBatch, BDI-36) and the switch of the
-- server check's trace (CenBdiCheckServerServlet, BDI-40: only '1' writes it), off.
INSERT INTO CENBDT_LOG_CONFIG (ID_LOG_CONFIG, FEC_HOR_ACT, TYPE, MODULE, CODE, DESCRIPTION, ACTIVE, ENABLE_EXECUTION, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_LOG_CONFIG, CURRENT_TIMESTAMP, 'BATCH', 'BDI', 'OCENMASS', 'CenBdtPickupFileBatch', 1, 1, 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_LOG_CONFIG WHERE CODE = 'OCENMASS');
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_CheckServerEnableTracing', '0', 'BDI_CheckServerEnableTracing', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_CheckServerEnableTracing');

-- BDI-14 (CenBdiMeasureReadingsAcquisitionBatch): the longest tag name an acquisition interface takes
-- (BDM_tamanio_codigo_tag, CenBdiMeasureReadingsHelper.checkTagNameSize: the width of the tag columns) and reference code 468,
-- whether the acquired readings are calculated on at the end of the batch ('S'), off.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDM_tamanio_codigo_tag', '4000', 'BDM_tamanio_codigo_tag', 'BDM', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL  -- P
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_tamanio_codigo_tag');
INSERT INTO CENBDT_REF_COD_PARAM (COD_CLAVE, FEC_HOR_ACT, COD_USUARIO_ACT, CODIGO, DESCRIPCION, OPTIMIST_LOCK)
  SELECT 468, CURRENT_TIMESTAMP, 'tibco', 'N', 'Calculation of the acquired readings at the end of the batch', 1 FROM DUAL  -- P
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 468);

-- EMI-08: the report periodicities (CenBdiShared.getReportPeriodicity*) that the historic-data batch
-- (CenEmiGenerateHistData.addPeriodicity), the report sending (CenBdiReportGenericCalculateDatesService.addPeriodicity) and
-- MAM's generic reports compare a grouping's or report's periodicity with; no file shows their codes: the periodicity codes
-- above (BDI_periodicidad*BDM, CENBDT_PERIODO), which MAM's generic reports map onto its own equal period codes.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, R.K, R.V, R.K, 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES
    ('BDT_report_periodicity_hourly', '3'), ('BDT_report_periodicity_daily', '4'), ('BDT_report_periodicity_weekly', '5'),
    ('BDT_report_periodicity_monthly', '6'), ('BDT_report_periodicity_yearly', '7')) R(K, V)  -- P
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = R.K);

-- The row cap of the lists that read it (CENBDI_COMUN_LISTA_FORMULAS_WITH_NAME's ROWNUM clause, CenBdiShared.getBDIMaxRowsReturned):
-- the value CenBdiShared falls back to when it is missing.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'BDI_max_rows_returned', '5000', 'BDI_max_rows_returned', 'BDI', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_max_rows_returned');
