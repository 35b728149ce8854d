-- Configuration rows that 002_cencor reads by key (the OpenLink interfaces of its services); each written only where its key is missing.
-- Each statement may run again on an existing database (init.sql runs on every connection).

-- Each billing service calls the OpenLink function whose name its trace gives, through the interface of that code
-- (ID_CLASE_INTERFASE 3, OpenLink), on the server 127.0.0.1 so that the OpenLink stand-in answers: the bill search
-- CCCRF40N (CenCorBillManagement, COR-01); the bill types CCCRV4DN, states CCCRV4FN, periodicities CCCRF4AN and actions per
-- state CCCRV47N (COR-02); the bill names CCCRV42N (COR-03); the rebill search CCCRF46N (COR-04); new rebills CCCRF15N
-- (COR-05); the rebill calculation CCCRF51N (COR-06); the measures tree CCCRV45N and descriptions CCCRV46N (COR-07); the
-- general data CCCRV40N (COR-08).
-- Their input data are the ones each service passes, in its order (COD_TIPO_FACTURA is the 6th of CCCRF40N, as CenCorOpenLink
-- reads it; the services that pass no data send VACIO, one blank): SEP_DECIMAL has the 8 characters the services format; no
-- file shows the other lengths, the server's user, the section size or the output layout, so they are the plainest (one
-- output field holding the flat frame the service splits itself).
INSERT INTO CENBDT_MOD_INTERFASE (ID_MOD_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, MODULO_ORIGEN, MODULO_DESTINO, ACTIVO_FLAG, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_MOD_INTERFASE, CURRENT_TIMESTAMP, 'seed_cencor.sql', 'COR', 'COR', 'S', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_MOD_INTERFASE WHERE MODULO_ORIGEN = 'COR' AND MODULO_DESTINO = 'COR' AND COD_USUARIO_ACT = 'seed_cencor.sql');

INSERT INTO CENBDT_INTERFASE (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, COD_INTERFASE, DES_INTERFASE, ID_CLASE_INTERFASE, ID_MOD_INTERFASE,
    ACTIVO_FLAG, BATCH_FLAG, ON_LINE_FLAG, DIRECTO_FLAG, LOG_FLAG, FLG_CONV_FEC_RET, FLG_NOACTIVO_RET_VACIO, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_INTERFASE, CURRENT_TIMESTAMP, 'seed_cencor.sql', V.COD, V.DES, 3, M.ID_MOD_INTERFASE,
    'S', 'N', 'S', 'N', 'N', 0, 0, 1
  FROM (VALUES ('CCCRF40N', 'Bill search'), ('CCCRV4DN', 'Bill types'), ('CCCRV4FN', 'Bill states'), ('CCCRF4AN', 'Bill periodicities'),
    ('CCCRV47N', 'Actions per bill state'), ('CCCRV42N', 'Bill names'), ('CCCRF46N', 'Rebill search'), ('CCCRF15N', 'New rebills'),
    ('CCCRF51N', 'Rebill calculation'), ('CCCRV45N', 'Measures tree'), ('CCCRV46N', 'Measure descriptions'),
    ('CCCRV40N', 'General data')) V(COD, DES)
  JOIN CENBDT_MOD_INTERFASE M ON M.MODULO_ORIGEN = 'COR' AND M.MODULO_DESTINO = 'COR' AND M.COD_USUARIO_ACT = 'seed_cencor.sql'
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_INTERFASE I WHERE I.COD_INTERFASE = V.COD);

INSERT INTO CENBDT_INTERFASE_OPLINK (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, FUNCION_NEGOCIO, ID_SERVIDOR, NOMBRE_SERVIDOR, USUARIO_OPLINK,
    TAMANO_TRAMA, ENVIAR_RECIBIR_FLAG, COMPLETAR_TRAMA_FLAG, PARTIR_REGISTROS_FLAG, VARIAS_TRAMAS_FLAG, OPTIMIST_LOCK)
  SELECT I.ID_INTERFASE, CURRENT_TIMESTAMP, 'seed_cencor.sql', I.COD_INTERFASE, '1', '127.0.0.1', 'tibco', 4000, 'R', 'N', 'N', 'N', 1
  FROM CENBDT_INTERFASE I WHERE I.COD_USUARIO_ACT = 'seed_cencor.sql'
  AND NOT EXISTS (SELECT 1 FROM CENBDT_INTERFASE_OPLINK O WHERE O.ID_INTERFASE = I.ID_INTERFASE);
UPDATE CENBDT_INTERFASE_OPLINK SET CAMPOS_IDA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE CAMPOS_IDA IS NULL AND COD_USUARIO_ACT = 'seed_cencor.sql';
UPDATE CENBDT_INTERFASE_OPLINK SET LONG_CAMPOS_IDA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE LONG_CAMPOS_IDA IS NULL AND COD_USUARIO_ACT = 'seed_cencor.sql';
UPDATE CENBDT_INTERFASE_OPLINK SET CAMPOS_VUELTA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE CAMPOS_VUELTA IS NULL AND COD_USUARIO_ACT = 'seed_cencor.sql';
UPDATE CENBDT_INTERFASE_OPLINK SET LONG_CAMPOS_VUELTA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS WHERE LONG_CAMPOS_VUELTA IS NULL AND COD_USUARIO_ACT = 'seed_cencor.sql';

-- The lists: 1 = names of the input data, 2 = their lengths, 3 = names of the output data, 4 = their lengths.
INSERT INTO CENBDT_INTERF_LISTA_DATOS (ID_DATO, ORDEN, FEC_HOR_ACT, COD_USUARIO_ACT, DATO, OPTIMIST_LOCK)
  SELECT CASE V.LISTA WHEN 1 THEN O.CAMPOS_IDA WHEN 2 THEN O.LONG_CAMPOS_IDA WHEN 3 THEN O.CAMPOS_VUELTA ELSE O.LONG_CAMPOS_VUELTA END,
    V.ORDEN, CURRENT_TIMESTAMP, 'seed_cencor.sql', V.DATO, 1
  FROM (VALUES
    ('CCCRF40N', 1, 1, 'SEP_DECIMAL'), ('CCCRF40N', 1, 2, 'FECHA_INICIO'), ('CCCRF40N', 1, 3, 'FECHA_FIN'), ('CCCRF40N', 1, 4, 'COD_CONVERSACION'),
    ('CCCRF40N', 1, 5, 'COD_ESTADO_FACT'), ('CCCRF40N', 1, 6, 'COD_TIPO_FACTURA'),
    ('CCCRF40N', 2, 1, '8'), ('CCCRF40N', 2, 2, '8'), ('CCCRF40N', 2, 3, '8'), ('CCCRF40N', 2, 4, '10'), ('CCCRF40N', 2, 5, '2'), ('CCCRF40N', 2, 6, '20'),
    ('CCCRV4DN', 1, 1, 'VACIO'), ('CCCRV4DN', 2, 1, '1'), ('CCCRV4FN', 1, 1, 'CONVERSACION'), ('CCCRV4FN', 2, 1, '10'),
    ('CCCRF4AN', 1, 1, 'VACIO'), ('CCCRF4AN', 2, 1, '1'), ('CCCRV47N', 1, 1, 'VACIO'), ('CCCRV47N', 2, 1, '1'),
    ('CCCRV42N', 1, 1, 'COD_FACTURA'), ('CCCRV42N', 1, 2, 'FLAG'), ('CCCRV42N', 2, 1, '20'), ('CCCRV42N', 2, 2, '1'),
    ('CCCRF46N', 1, 1, 'SEP_DECIMAL'), ('CCCRF46N', 1, 2, 'FECHA_INI'), ('CCCRF46N', 1, 3, 'FECHA_FIN'), ('CCCRF46N', 1, 4, 'COD_CONVERSACION'),
    ('CCCRF46N', 1, 5, 'COD_ESTADO'), ('CCCRF46N', 1, 6, 'TIPO_FACTURA'),
    ('CCCRF46N', 2, 1, '8'), ('CCCRF46N', 2, 2, '8'), ('CCCRF46N', 2, 3, '8'), ('CCCRF46N', 2, 4, '10'), ('CCCRF46N', 2, 5, '2'), ('CCCRF46N', 2, 6, '20'),
    ('CCCRF15N', 1, 1, 'FECHA_INI'), ('CCCRF15N', 1, 2, 'FECHA_FIN'), ('CCCRF15N', 1, 3, 'TIPO_FACTURA'), ('CCCRF15N', 1, 4, 'IVA'),
    ('CCCRF15N', 2, 1, '8'), ('CCCRF15N', 2, 2, '8'), ('CCCRF15N', 2, 3, '20'), ('CCCRF15N', 2, 4, '8'),
    ('CCCRF51N', 1, 1, 'COD_REFACTURA'), ('CCCRF51N', 2, 1, '20'), ('CCCRV45N', 1, 1, 'VACIO'), ('CCCRV45N', 2, 1, '1'),
    ('CCCRV46N', 1, 1, 'VACIO'), ('CCCRV46N', 2, 1, '1'), ('CCCRV40N', 1, 1, 'VACIO'), ('CCCRV40N', 2, 1, '1'),
    ('CCCRF40N', 3, 1, 'DATOS'), ('CCCRF40N', 4, 1, '4000'), ('CCCRV4DN', 3, 1, 'DATOS'), ('CCCRV4DN', 4, 1, '4000'),
    ('CCCRV4FN', 3, 1, 'DATOS'), ('CCCRV4FN', 4, 1, '4000'), ('CCCRF4AN', 3, 1, 'DATOS'), ('CCCRF4AN', 4, 1, '4000'),
    ('CCCRV47N', 3, 1, 'DATOS'), ('CCCRV47N', 4, 1, '4000'), ('CCCRV42N', 3, 1, 'DATOS'), ('CCCRV42N', 4, 1, '4000'),
    ('CCCRF46N', 3, 1, 'DATOS'), ('CCCRF46N', 4, 1, '4000'), ('CCCRF15N', 3, 1, 'DATOS'), ('CCCRF15N', 4, 1, '4000'),
    ('CCCRF51N', 3, 1, 'DATOS'), ('CCCRF51N', 4, 1, '4000'), ('CCCRV45N', 3, 1, 'DATOS'), ('CCCRV45N', 4, 1, '4000'),
    ('CCCRV46N', 3, 1, 'DATOS'), ('CCCRV46N', 4, 1, '4000'), ('CCCRV40N', 3, 1, 'DATOS'), ('CCCRV40N', 4, 1, '4000')) V(COD, LISTA, ORDEN, DATO)
  JOIN CENBDT_INTERFASE I ON I.COD_INTERFASE = V.COD
  JOIN CENBDT_INTERFASE_OPLINK O ON O.ID_INTERFASE = I.ID_INTERFASE AND O.COD_USUARIO_ACT = 'seed_cencor.sql'
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_INTERF_LISTA_DATOS D WHERE D.ID_DATO = CASE V.LISTA WHEN 1 THEN O.CAMPOS_IDA
    WHEN 2 THEN O.LONG_CAMPOS_IDA WHEN 3 THEN O.CAMPOS_VUELTA ELSE O.LONG_CAMPOS_VUELTA END AND D.ORDEN = V.ORDEN);

-- Reference code 594: a folder of the OpenLink client's openlinksb.dat; none (the client's own default).
INSERT INTO CENBDT_REF_COD_PARAM (COD_CLAVE, FEC_HOR_ACT, COD_USUARIO_ACT, CODIGO, DESCRIPCION, OPTIMIST_LOCK)
  SELECT 594, CURRENT_TIMESTAMP, 'seed_cencor.sql', NULL, 'Folder of openlinksb.dat (none: the OpenLink client default)', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 594);
