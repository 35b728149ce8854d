-- Configuration rows that 006_interfaces reads by key (interface definitions); each written only where its key is missing.
-- Each statement may run again on an existing database (init.sql runs on every connection).

-- The Tibco interfaces that the code launches by code, each a "servlet" interface (ID_CLASE_INTERFASE 1) that calls a method of a
-- class of the project, found by the data it is passed: the ones the message beans' EJB (CenTibcoLibEjbBean) launches with the
-- received data (TIBSINT…, the class that takes that data) and to publish the notice of the reception (TIBPINT…, CenTibPubHelper),
-- and the publications of CenIntTibcoPublish and the measures (TIBPINT…, CenTibPubHelper; INT-CMB134). Both sides are the
-- interface layer, module 'SAP'. Left out: TIBSINT112 (no class takes its data but CenTibPubHelper, which answers no notice
-- data), INT-CMB135 (no file holds a class that answers its arr_DataOutput), TIBSINT104 (no class takes its notice data) and the
-- codes whose data name the code builds elsewhere (TIBPINT003, 004, 012, 023, 026, 073; TIBSINT160, 162, 166, 173, TIBPINT066).
-- The maintenance loaders' interfaces (MAN-06, below) are maintenance's own, module 'MAN'.
INSERT INTO CENBDT_MOD_INTERFASE (ID_MOD_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, MODULO_ORIGEN, MODULO_DESTINO, ACTIVO_FLAG, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_MOD_INTERFASE, CURRENT_TIMESTAMP, 'seed_interfaces.sql', M.COD, M.COD, 'S', 1 FROM (VALUES ('SAP'), ('MAN')) M(COD)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_MOD_INTERFASE WHERE MODULO_ORIGEN = M.COD AND MODULO_DESTINO = M.COD AND COD_USUARIO_ACT = 'seed_interfaces.sql');

-- The measure parameter "net energy" that the plant measurements received (CenBdiIntTibcoSirapMeetering) are stored under,
-- named by reference code 10460.
INSERT INTO CENBDM_MEDIDAS_PARAM (COD_PARAM, FEC_HOR_ACT, COD_USUARIO_ACT, DES_PARAM, DES_CORTA_PARAM, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDM_SEQ_MEDIDAS_PARAM, CURRENT_TIMESTAMP, 'seed_interfaces.sql', 'Energia neta', 'EN', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 10460)
  AND NOT EXISTS (SELECT 1 FROM CENBDM_MEDIDAS_PARAM WHERE COD_USUARIO_ACT = 'seed_interfaces.sql' AND DES_CORTA_PARAM = 'EN');
INSERT INTO CENBDT_REF_COD_PARAM (COD_CLAVE, FEC_HOR_ACT, COD_USUARIO_ACT, CODIGO, DESCRIPCION, OPTIMIST_LOCK)
  SELECT 10460, CURRENT_TIMESTAMP, 'seed_interfaces.sql', CAST(MIN(P.COD_PARAM) AS VARCHAR2(20)), 'Measure parameter of the net energy', 1
  FROM CENBDM_MEDIDAS_PARAM P WHERE P.COD_USUARIO_ACT = 'seed_interfaces.sql' AND P.DES_CORTA_PARAM = 'EN'
  HAVING NOT EXISTS (SELECT 1 FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 10460) AND COUNT(*) > 0;

INSERT INTO CENBDT_INTERFASE (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, COD_INTERFASE, DES_INTERFASE, ID_CLASE_INTERFASE, ID_MOD_INTERFASE,
    ACTIVO_FLAG, BATCH_FLAG, ON_LINE_FLAG, DIRECTO_FLAG, LOG_FLAG, FLG_CONV_FEC_RET, FLG_NOACTIVO_RET_VACIO, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_INTERFASE, CURRENT_TIMESTAMP, 'seed_interfaces.sql', V.COD, V.DES, 1, M.ID_MOD_INTERFASE,
    'S', 'N', 'S', 'N', 'N', 0, 0, 1
  FROM (VALUES
    ('TIBSINT105', 'Received from the message bus: SirapMeetering', 'SAP'),
    ('TIBPINT005', 'Notice of the reception: SirapMeetering', 'SAP'),
    ('TIBSINT106', 'Received from the message bus: SirapPVMC', 'SAP'),
    ('TIBPINT006', 'Notice of the reception: SirapPVMC', 'SAP'),
    ('TIBSINT107', 'Received from the message bus: Ext15PV', 'SAP'),
    ('TIBPINT007', 'Notice of the reception: Ext15PV', 'SAP'),
    ('TIBSINT108', 'Received from the message bus: SapPmAnagrafica', 'SAP'),
    ('TIBPINT008', 'Notice of the reception: SapPmAnagrafica', 'SAP'),
    ('TIBSINT110', 'Received from the message bus: SapPmModifAdm', 'SAP'),
    ('TIBPINT010', 'Notice of the reception: SapPmModifAdm', 'SAP'),
    ('TIBSINT111', 'Received from the message bus: SapPmCatAdm', 'SAP'),
    ('TIBPINT011', 'Notice of the reception: SapPmCatAdm', 'SAP'),
    ('TIBSINT121', 'Received from the message bus: SapPsIpNetNew', 'SAP'),
    ('TIBPINT021', 'Notice of the reception: SapPsIpNetNew', 'SAP'),
    ('TIBSINT122', 'Received from the message bus: SapPsIpNetUpdate', 'SAP'),
    ('TIBPINT022', 'Notice of the reception: SapPsIpNetUpdate', 'SAP'),
    ('TIBSINT124', 'Received from the message bus: SapPmOdmPmidNew', 'SAP'),
    ('TIBPINT024', 'Notice of the reception: SapPmOdmPmidNew', 'SAP'),
    ('TIBSINT125', 'Received from the message bus: SapPmOdmPmidUpdate', 'SAP'),
    ('TIBPINT025', 'Notice of the reception: SapPmOdmPmidUpdate', 'SAP'),
    ('TIBSINT127', 'Received from the message bus: RupAnagraficaUP', 'SAP'),
    ('TIBPINT027', 'Notice of the reception: RupAnagraficaUP', 'SAP'),
    ('TIBSINT128', 'Received from the message bus: SapPmCatPerfilAdd', 'SAP'),
    ('TIBPINT028', 'Notice of the reception: SapPmCatPerfilAdd', 'SAP'),
    ('TIBSINT130', 'Received from the message bus: GeodeInvioAnagrafica', 'SAP'),
    ('TIBPINT030', 'Notice of the reception: GeodeInvioAnagrafica', 'SAP'),
    ('TIBSINT131', 'Received from the message bus: GeodeAssocGrupComb', 'SAP'),
    ('TIBPINT031', 'Notice of the reception: GeodeAssocGrupComb', 'SAP'),
    ('TIBSINT133', 'Received from the message bus: NoticeGeodeModCanDat', 'SAP'),
    ('TIBSINT134', 'Received from the message bus: NoticeGeodeNotificaBlocco', 'SAP'),
    ('TIBSINT102', 'Received from the message bus: NoticeIppPianoGiornaliero', 'SAP'),
    ('TIBSINT103', 'Received from the message bus: NoticeRupPianoGiorDeca', 'SAP'),
    ('TIBSINT109', 'Received from the message bus: NoticeSapPmCreaAdm', 'SAP'),
    ('TIBSINT123', 'Received from the message bus: NoticeSapPsIpNetDegeAdd', 'SAP'),
    ('TIBSINT126', 'Received from the message bus: NoticeSapPmOdmPmidDegeAdd', 'SAP'),
    ('TIBSINT135', 'Received from the message bus: GeodeModCanCon', 'SAP'),
    ('TIBPINT035', 'Notice of the reception: GeodeModCanCon', 'SAP'),
    ('TIBSINT136', 'Received from the message bus: GeodeDatiRettifiche', 'SAP'),
    ('TIBPINT036', 'Notice of the reception: GeodeDatiRettifiche', 'SAP'),
    ('TIBSINT132', 'Received from the message bus: GeodeSendConsumption', 'SAP'),
    ('TIBPINT032', 'Notice of the reception: GeodeSendConsumption', 'SAP'),
    ('TIBSINT164', 'Received from the message bus: PwayReportS6', 'SAP'),
    ('TIBPINT064', 'Notice of the reception: PwayReportS6', 'SAP'),
    ('TIBSINT165', 'Received from the message bus: PwayNote', 'SAP'),
    ('TIBPINT065', 'Notice of the reception: PwayNote', 'SAP'),
    ('MAN_CARGA_OT', 'Load of work orders from a template (MAN-06)', 'MAN'),
    ('MAN_CARGA_PARTE', 'Load of work reports from a template (MAN-06)', 'MAN'),
    ('TIBPINT062', 'Publication on the message bus: sendPwayAnagraficaModS6', 'SAP'),
    ('TIBPINT060', 'Publication on the message bus: sendPwayAnagraficaMeasure', 'SAP'),
    ('TIBPINT002', 'Publication on the message bus: sendIppPianoGiornaliero', 'SAP'),
    ('TIBPINT009', 'Publication on the message bus: sendSapPmCreaAdm', 'SAP'),
    ('TIBPINT033', 'Publication on the message bus: sendGeodeModCanDat', 'SAP'),
    ('TIBPINT034', 'Publication on the message bus: sendGeodeNotificaBlocco', 'SAP'),
    ('INT-CMB134', 'Data of a modified production measure for the fuel system (CenBdiMeasurementHelper.callIntTibco54)', 'SAP'),
    ('SADA', 'Technical data of an element, asked for on the JMS channel (INT-10, CENBDT_INTERFASE_JMS below)', 'SAP')) V(COD, DES, MODULO)
  JOIN CENBDT_MOD_INTERFASE M ON M.MODULO_ORIGEN = V.MODULO AND M.MODULO_DESTINO = V.MODULO AND M.COD_USUARIO_ACT = 'seed_interfaces.sql'
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_INTERFASE I WHERE I.COD_INTERFASE = V.COD);

INSERT INTO CENBDT_INTERFASE_SERVLET (ID_INTERFASE, FEC_HOR_ACT, COD_USUARIO_ACT, NOM_CLASE, NOM_METODO, OPTIMIST_LOCK)
  SELECT I.ID_INTERFASE, CURRENT_TIMESTAMP, 'seed_interfaces.sql', V.CLASE, V.METODO, 1
  FROM (VALUES
    ('TIBSINT105', 'com.cydenex.ocen.interfaces.tibco.helper.CenBdiIntTibcoSirapMeetering', 'setSirapMeetering'),
    ('TIBPINT005', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendNoticeSirapMeetering'),
    ('TIBSINT106', 'com.cydenex.ocen.interfaces.tibco.helper.CenBdiIntTibcoSirapPVMC', 'setSirapPVMC'),
    ('TIBPINT006', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendNoticeSirapPVMC'),
    ('TIBSINT107', 'com.cydenex.ocen.interfaces.tibco.helper.CenBdiIntTibcoExt15PV', 'setMeasurements'),
    ('TIBPINT007', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendNoticeExt15PV'),
    ('TIBSINT108', 'com.cydenex.ocen.interfaces.tibco.helper.CenBdiIntTibcoSapPmAnagrafica', 'anagrafica'),
    ('TIBPINT008', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendNoticeSapPmAnagrafica'),
    ('TIBSINT110', 'com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoSapPmModifAdm', 'modifAdm'),
    ('TIBPINT010', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendNoticeSapPmModifAdm'),
    ('TIBSINT111', 'com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoSapPmCatAdm', 'setCatalogAdm'),
    ('TIBPINT011', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendNoticeSapPmCatAdm'),
    ('TIBSINT121', 'com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoSapPsIpNetNew', 'setSapPsIpNetNew'),
    ('TIBPINT021', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendNoticeSapPsIpNetNew'),
    ('TIBSINT122', 'com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoSapPsIpNetUpdate', 'setSapPsIpNetUpdate'),
    ('TIBPINT022', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendNoticeSapPsIpNetUpdate'),
    ('TIBSINT124', 'com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoSapPmOdmPmidNew', 'setSapPmOdmPmidNew'),
    ('TIBPINT024', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendNoticeSapPmOdmPmidNew'),
    ('TIBSINT125', 'com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoSapPmOdmPmidUpdate', 'setSapPmOdmPmidUpdate'),
    ('TIBPINT025', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendNoticeSapPmOdmPmidUpdate'),
    ('TIBSINT127', 'com.cydenex.ocen.interfaces.tibco.helper.CenBdiIntTibcoRupAnagraficaUP', 'addAnagraficaUP'),
    ('TIBPINT027', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendNoticeRupAnagraficaUP'),
    ('TIBSINT128', 'com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoSapPmCatPerfilAdd', 'setProfileAdm'),
    ('TIBPINT028', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendNoticeSapPmCatPerfilAdd'),
    ('TIBSINT130', 'com.cydenex.ocen.interfaces.tibco.helper.CenCmbIntTibcoGeodeAnagrafica', 'setAnagrafica'),
    ('TIBPINT030', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendNoticeGeodeInvioAnagrafica'),
    ('TIBSINT131', 'com.cydenex.ocen.interfaces.tibco.helper.CenCmbIntTibcoGeodeAssocGrupComb', 'setAssocGrupComb'),
    ('TIBPINT031', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendNoticeGeodeAssocGrupComb'),
    ('TIBSINT133', 'com.cydenex.ocen.interfaces.tibco.helper.CenCmbIntTibcoGeodeModCanDatRes', 'getGeodeModCanDatRes'),
    ('TIBSINT134', 'com.cydenex.ocen.interfaces.tibco.helper.CenCmbIntTibcoGeodeNotifBloccoRes', 'getGeodeNotificaBloccoRes'),
    ('TIBSINT102', 'com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoIppPiano', 'getNoticeIppPiano'),
    ('TIBSINT103', 'com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoRupPiano', 'getNoticeRupPiano'),
    ('TIBSINT109', 'com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoSapPmCreaAdm', 'setAdmData'),
    ('TIBSINT123', 'com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoSapPsIpNetDegeAdd', 'getSapPsIpNetDegeAdd'),
    ('TIBSINT126', 'com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoSapPmOdmPmidDegeAdd', 'getSapPmOdmPmidDegeAdd'),
    ('TIBSINT135', 'com.cydenex.ocen.interfaces.tibco.helper.CenCmbIntTibcoGeodeModCanCon', 'setModCanConsumi'),
    ('TIBPINT035', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendNoticeGeodeModCanCon'),
    ('TIBSINT136', 'com.cydenex.ocen.interfaces.tibco.helper.CenCmbIntTibcoGeodeDatiRettifiche', 'setDatiRettifiche'),
    ('TIBPINT036', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendNoticeGeodeDatiRettifiche'),
    ('TIBSINT132', 'com.cydenex.ocen.interfaces.tibco.helper.CenCmbIntTibcoGeodeConsume', 'setConsumption'),
    ('TIBPINT032', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendNoticeGeodeConsumption'),
    ('TIBSINT164', 'com.cydenex.ocen.interfaces.tibco.helper.CenSapIntTibcoPwayReportS6', 'setChecksReportS6'),
    ('TIBPINT064', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendNoticePwayReportS6'),
    ('TIBSINT165', 'com.cydenex.ocen.interfaces.tibco.helper.CenSapIntTibcoPwayNote', 'setNotePway'),
    ('TIBPINT065', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendNoticePwayNote'),
    ('MAN_CARGA_OT', 'com.cydenex.ocen.man.maint_exec.domain.CenmanEmInterfInsertWorkOrder', 'insertOt'),
    ('MAN_CARGA_PARTE', 'com.cydenex.ocen.man.maint_exec.domain.CenManPlantillaCargaParteTrabajo', 'cargaDatosParte'),
    ('TIBPINT062', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendPwayAnagraficaModS6'),
    ('TIBPINT060', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendPwayAnagraficaMeasure'),
    ('TIBPINT002', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendIppPianoGiornaliero'),
    ('TIBPINT009', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendSapPmCreaAdm'),
    ('TIBPINT033', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendGeodeModCanDat'),
    ('TIBPINT034', 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper', 'sendGeodeNotificaBlocco'),
    ('INT-CMB134', 'com.cydenex.ocen.interfaces.tibco.helper.CenCmbIntTibcoGeodeModCanDat', 'setModCanDatProd'),
    ('SADA', 'com.cydenex.ocen.bdi.bdinst.domain.CenBdiInterfSADA', 'interfaseSADA')) V(COD, CLASE, METODO)
  JOIN CENBDT_INTERFASE I ON I.COD_INTERFASE = V.COD
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_INTERFASE_SERVLET S WHERE S.ID_INTERFASE = I.ID_INTERFASE);

-- Each list of data (CENBDT_INTERF_LISTA_DATOS) of a seeded interface gets its own id from the list sequence.
UPDATE CENBDT_INTERFASE_SERVLET SET CAMPOS_IDA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS
  WHERE CAMPOS_IDA IS NULL AND COD_USUARIO_ACT = 'seed_interfaces.sql';
UPDATE CENBDT_INTERFASE_SERVLET SET CLASE_DATOS_IDA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS
  WHERE CLASE_DATOS_IDA IS NULL AND COD_USUARIO_ACT = 'seed_interfaces.sql';
UPDATE CENBDT_INTERFASE_SERVLET SET CAMPOS_VUELTA = NEXT VALUE FOR CENBDT_SEQ_INTERF_LISTA_DATOS
  WHERE CAMPOS_VUELTA IS NULL AND COD_USUARIO_ACT = 'seed_interfaces.sql';

-- The lists: 1 = names of the input data (CAMPOS_IDA), 2 = their classes (CLASE_DATOS_IDA), 3 = names of the results
-- (CAMPOS_VUELTA), as the callers pass and read them.
INSERT INTO CENBDT_INTERF_LISTA_DATOS (ID_DATO, ORDEN, FEC_HOR_ACT, COD_USUARIO_ACT, DATO, OPTIMIST_LOCK)
  SELECT CASE V.LISTA WHEN 1 THEN S.CAMPOS_IDA WHEN 2 THEN S.CLASE_DATOS_IDA ELSE S.CAMPOS_VUELTA END, V.ORDEN, CURRENT_TIMESTAMP,
    'seed_interfaces.sql', V.DATO, 1
  FROM (VALUES
    ('TIBSINT105', 1, 1, 'METERIN'),
    ('TIBSINT105', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringData'),
    ('TIBSINT105', 3, 1, 'METERIN_V'),
    ('TIBPINT005', 1, 1, 'METERIN_NE'),
    ('TIBPINT005', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringNEData'),
    ('TIBPINT005', 3, 1, 'METERIN_NE_V'),
    ('TIBSINT106', 1, 1, 'SIRPVMC'),
    ('TIBSINT106', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapPVMCData'),
    ('TIBSINT106', 3, 1, 'SIRPVMC_V'),
    ('TIBPINT006', 1, 1, 'SIRPVMC_NE'),
    ('TIBPINT006', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapPVMCNEData'),
    ('TIBPINT006', 3, 1, 'SIRPVMC_NE_V'),
    ('TIBSINT107', 1, 1, 'EXT15PV'),
    ('TIBSINT107', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibExt15PVData'),
    ('TIBSINT107', 3, 1, 'EXT15PV_V'),
    ('TIBPINT007', 1, 1, 'EXT15PV_NE'),
    ('TIBPINT007', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibExt15PVNEData'),
    ('TIBPINT007', 3, 1, 'EXT15PV_NE_V'),
    ('TIBSINT108', 1, 1, 'ANAGRAF'),
    ('TIBSINT108', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmAnagraficaData'),
    ('TIBSINT108', 3, 1, 'ANAGRAF_V'),
    ('TIBPINT008', 1, 1, 'ANAGRAF_NE'),
    ('TIBPINT008', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmAnagraficaNEData'),
    ('TIBPINT008', 3, 1, 'ANAGRAF_NE_V'),
    ('TIBSINT110', 1, 1, 'MOD_ADM'),
    ('TIBSINT110', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmModifAdmData'),
    ('TIBSINT110', 3, 1, 'MOD_ADM_V'),
    ('TIBPINT010', 1, 1, 'MOD_ADM_NE'),
    ('TIBPINT010', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmModifAdmNEData'),
    ('TIBPINT010', 3, 1, 'MOD_ADM_NE_V'),
    ('TIBSINT111', 1, 1, 'CATADM'),
    ('TIBSINT111', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatAdmData'),
    ('TIBSINT111', 3, 1, 'CATADM_V'),
    ('TIBPINT011', 1, 1, 'CATADM_NE'),
    ('TIBPINT011', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatAdmNEData'),
    ('TIBPINT011', 3, 1, 'CATADM_NE_V'),
    ('TIBSINT121', 1, 1, 'IPNETNEW'),
    ('TIBSINT121', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetNewData'),
    ('TIBSINT121', 3, 1, 'IPNETNEW_V'),
    ('TIBPINT021', 1, 1, 'IPNETNEW_NE'),
    ('TIBPINT021', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetNewNEData'),
    ('TIBPINT021', 3, 1, 'IPNETNEW_NE_V'),
    ('TIBSINT122', 1, 1, 'IPNETUPD'),
    ('TIBSINT122', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetUpdateData'),
    ('TIBSINT122', 3, 1, 'IPNETUPD_V'),
    ('TIBPINT022', 1, 1, 'IPNETUPD_NE'),
    ('TIBPINT022', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetUpdateNEData'),
    ('TIBPINT022', 3, 1, 'IPNETUPD_NE_V'),
    ('TIBSINT124', 1, 1, 'OPMIDNEW'),
    ('TIBSINT124', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidNewData'),
    ('TIBSINT124', 3, 1, 'OPMIDNEW_V'),
    ('TIBPINT024', 1, 1, 'OPMIDNEW_NE'),
    ('TIBPINT024', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidNewNEData'),
    ('TIBPINT024', 3, 1, 'OPMIDNEW_NE_V'),
    ('TIBSINT125', 1, 1, 'OPMIDUPD'),
    ('TIBSINT125', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidUpdateData'),
    ('TIBSINT125', 3, 1, 'OPMIDUPD_V'),
    ('TIBPINT025', 1, 1, 'OPMIDUPD_NE'),
    ('TIBPINT025', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidUpdateNEData'),
    ('TIBPINT025', 3, 1, 'OPMIDUPD_NE_V'),
    ('TIBSINT127', 1, 1, 'RUPANAUP'),
    ('TIBSINT127', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibRupAnagraficaUPData'),
    ('TIBSINT127', 3, 1, 'RUPANAUP_V'),
    ('TIBPINT027', 1, 1, 'RUPANAUP_NE'),
    ('TIBPINT027', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibRupAnagraficaUPNEData'),
    ('TIBPINT027', 3, 1, 'RUPANAUP_NE_V'),
    ('TIBSINT128', 1, 1, 'CATPERADD'),
    ('TIBSINT128', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatPerfilAddData'),
    ('TIBSINT128', 3, 1, 'CATPERADD_V'),
    ('TIBPINT028', 1, 1, 'CATPERADD_NE'),
    ('TIBPINT028', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatPerfilAddNEData'),
    ('TIBPINT028', 3, 1, 'CATPERADD_NE_V'),
    ('TIBSINT130', 1, 1, 'INVIO_ANAGRAFICA'),
    ('TIBSINT130', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioAnagraficaData'),
    ('TIBSINT130', 3, 1, 'INVIO_ANAGRAFICA_V'),
    ('TIBPINT030', 1, 1, 'INVIO_ANAGRAFICA_NE'),
    ('TIBPINT030', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioAnagraficaNEData'),
    ('TIBPINT030', 3, 1, 'INVIO_ANAGRAFICA_NE_V'),
    ('TIBSINT131', 1, 1, 'ASSOC_GRUPCOMB'),
    ('TIBSINT131', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeAssocGrupCombData'),
    ('TIBSINT131', 3, 1, 'ASSOC_GRUPCOMB_V'),
    ('TIBPINT031', 1, 1, 'ASSOC_GRUPCOMB_NE'),
    ('TIBPINT031', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeAssocGrupCombNEData'),
    ('TIBPINT031', 3, 1, 'ASSOC_GRUPCOMB_NE_V'),
    ('TIBSINT133', 1, 1, 'MODCANDAT_NE'),
    ('TIBSINT133', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanDatProdNEData'),
    ('TIBSINT133', 3, 1, 'MODCANDAT_NE_V'),
    ('TIBSINT134', 1, 1, 'NOTIFICA_BLOCCO_NE'),
    ('TIBSINT134', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeNotificaBloccoNEData'),
    ('TIBSINT134', 3, 1, 'NOTIFICA_BLOCCO_NE_V'),
    ('TIBSINT102', 1, 1, 'PIANOGI_NE'),
    ('TIBSINT102', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiornalieroNEData'),
    ('TIBSINT102', 3, 1, 'PIANOGI_NE_V'),
    ('TIBSINT103', 1, 1, 'PIANOGI_NE'),
    ('TIBSINT103', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibRupPianoGiorDecaNEData'),
    ('TIBSINT103', 3, 1, 'PIANOGI_NE_V'),
    ('TIBSINT109', 1, 1, 'CREAADM_NE'),
    ('TIBSINT109', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCreaAdmNEData'),
    ('TIBSINT109', 3, 1, 'CREAADM_NE_V'),
    ('TIBSINT123', 1, 1, 'IPNETDEGE_NE'),
    ('TIBSINT123', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetDegeAddNEData'),
    ('TIBSINT123', 3, 1, 'IPNETDEGE_NE_V'),
    ('TIBSINT126', 1, 1, 'OPMIDDEGE_NE'),
    ('TIBSINT126', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidDegeAddNEData'),
    ('TIBSINT126', 3, 1, 'OPMIDDEGE_NE_V'),
    ('TIBSINT135', 1, 1, 'MODCAN_CONSUMI'),
    ('TIBSINT135', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanConData'),
    ('TIBSINT135', 3, 1, 'MODCAN_CONSUMI_V'),
    ('TIBPINT035', 1, 1, 'MODCAN_CONSUMI_NE'),
    ('TIBPINT035', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanConNEData'),
    ('TIBPINT035', 3, 1, 'MODCAN_CONSUMI_NE_V'),
    ('TIBSINT136', 1, 1, 'DATI_RETTIFICHE'),
    ('TIBSINT136', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeDatiRettificheData'),
    ('TIBSINT136', 3, 1, 'DATI_RETTIFICHE_V'),
    ('TIBPINT036', 1, 1, 'DATI_RETTIFICHE_NE'),
    ('TIBPINT036', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeDatiRettificheNEData'),
    ('TIBPINT036', 3, 1, 'DATI_RETTIFICHE_NE_V'),
    ('TIBSINT132', 1, 1, 'INVIO_CONSUMPTION'),
    ('TIBSINT132', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioConsumiData'),
    ('TIBSINT132', 3, 1, 'INVIO_CONSUMPTION_V'),
    ('TIBPINT032', 1, 1, 'CONSUMPTION_NE'),
    ('TIBPINT032', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioConsumiNEData'),
    ('TIBPINT032', 3, 1, 'CONSUMPTION_NE_V'),
    ('TIBSINT164', 1, 1, 'PWAYRS6'),
    ('TIBSINT164', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayReportS6Data'),
    ('TIBSINT164', 3, 1, 'PWAYRS6_V'),
    ('TIBPINT064', 1, 1, 'PWAYRS6_NE'),
    ('TIBPINT064', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayReportS6NEData'),
    ('TIBPINT064', 3, 1, 'PWAYRS6_NE_V'),
    ('TIBSINT165', 1, 1, 'PWAY_NOTE'),
    ('TIBSINT165', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayNoteData'),
    ('TIBSINT165', 3, 1, 'PWAY_NOTE_V'),
    ('TIBPINT065', 1, 1, 'PWAY_NOTE_NE'),
    ('TIBPINT065', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayNoteNEData'),
    ('TIBPINT065', 3, 1, 'PWAY_NOTE_NE_V'),
    ('MAN_CARGA_OT', 1, 1, 'TRAMA'),
    ('MAN_CARGA_OT', 2, 1, 'java.util.ArrayList'),
    ('MAN_CARGA_OT', 3, 1, 'ERRORES'),
    ('MAN_CARGA_PARTE', 1, 1, 'TRAMA'),
    ('MAN_CARGA_PARTE', 2, 1, 'java.util.ArrayList'),
    ('MAN_CARGA_PARTE', 3, 1, 'ERRORES'),
    ('TIBPINT062', 1, 1, 'DataF62'),
    ('TIBPINT062', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayAnagraficaModS6Data'),
    ('TIBPINT062', 3, 1, 'DataF62_V'),
    ('TIBPINT060', 1, 1, 'ANAGMEASURE'),
    ('TIBPINT060', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayAnagraficaMeasureData'),
    ('TIBPINT060', 3, 1, 'ANAGMEASURE_V'),
    ('TIBPINT002', 1, 1, 'PIANOGI'),
    ('TIBPINT002', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiornalieroData'),
    ('TIBPINT002', 3, 1, 'PIANOGI_V'),
    ('TIBPINT009', 1, 1, 'CREAADM'),
    ('TIBPINT009', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCreaAdmData'),
    ('TIBPINT009', 3, 1, 'CREAADM_V'),
    ('TIBPINT033', 1, 1, 'MODCANDAT'),
    ('TIBPINT033', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanDatProdData'),
    ('TIBPINT033', 3, 1, 'MODCANDAT_V'),
    ('TIBPINT034', 1, 1, 'NOTIFICA_BLOCCO'),
    ('TIBPINT034', 2, 1, 'com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeNotificaBloccoData'),
    ('TIBPINT034', 3, 1, 'NOTIFICA_BLOCCO_V'),
    ('INT-CMB134', 1, 1, 'medidaModCanProd'),
    ('INT-CMB134', 1, 2, 'dateMeasureMod'),
    ('INT-CMB134', 2, 1, 'com.cydenex.ocen.bdi.persistence.CenbdmMedidas'),
    ('INT-CMB134', 2, 2, 'java.util.Date'),
    ('INT-CMB134', 3, 1, 'arr_DataOutput'),
    ('SADA', 1, 1, 'ID_SECUENCIAL_ELEMENTOS'),
    ('SADA', 2, 1, 'java.lang.String'),
    ('SADA', 3, 1, 'DATOS')) V(COD, LISTA, ORDEN, DATO)
  JOIN CENBDT_INTERFASE I ON I.COD_INTERFASE = V.COD
  JOIN CENBDT_INTERFASE_SERVLET S ON S.ID_INTERFASE = I.ID_INTERFASE AND S.COD_USUARIO_ACT = 'seed_interfaces.sql'
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_INTERF_LISTA_DATOS D WHERE D.ID_DATO = CASE V.LISTA WHEN 1 THEN S.CAMPOS_IDA
    WHEN 2 THEN S.CLASE_DATOS_IDA ELSE S.CAMPOS_VUELTA END AND D.ORDEN = V.ORDEN);

-- The template types (CENBDT_TIPO_PLANTILLA_CARGA) whose loads (CenBdiPlantillaCargaOnlineThread, CenBdiPlantillaCargaBatch) send the
-- rows read, as TRAMA, to the maintenance loaders' interfaces above (COD_INTERFAZ_UPDATE). No file shows the codes of these interfaces
-- or types, so they are the plainest; their fields follow. Their format is the multi-record one (XLSX_MULTI,
-- BDI_PLANTILLA_FORMATO_DEFAULT_MULTI): a file carries one work order or work report a row. The sequence the table's
-- persistence class reads (CenbdtTipoPlantillaCarga.newId) is missing from tables.sql.
CREATE SEQUENCE IF NOT EXISTS CENBDT_SEQ_TIPO_PLANT_CARGA START WITH 1;
INSERT INTO CENBDT_TIPO_PLANTILLA_CARGA (ID_TIPO_PLANTILLA, DESCRIPCION, FORMATO, COD_INTERFAZ_UPDATE, CREATE_DATE, UPDATE_DATE, UPDATE_PROGRAM, UPDATE_USER, ROW_HEADER, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_TIPO_PLANT_CARGA, T.DES, 'XLSX_MULTI', T.COD, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP,
    'seed_interfaces.sql', 'tibco', 1, 1
  FROM (VALUES ('MAN_CARGA_OT', 'Ordenes de trabajo'), ('MAN_CARGA_PARTE', 'Partes de trabajo')) T(COD, DES)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_TIPO_PLANTILLA_CARGA WHERE COD_INTERFAZ_UPDATE = T.COD);
-- Their fields (CENBDT_TIPO_PLANTILLA_CAMPOS, read by CenBdiPlantillaCargaHelper): a field's CODIGO is the code its loader takes
-- the cell by, and its data type (the BDI_PLANTILLA_TIPO_* codes of seed_bdi.sql) gives the value the loader casts it to. Work
-- orders (CenmanEmInterfInsertWorkOrder): its field codes, a date as a day field (..1) and a time field (..2); the two
-- descriptions are required. Work reports (CenManPlantillaCargaParteTrabajo): its codes 1 to 26. No file shows the names: each
-- field is named by its loader's constant.
INSERT INTO CENBDT_TIPO_PLANTILLA_CAMPOS (ID_TIPO_CAMPO, ID_TIPO_PLANTILLA, CAMPO, DESCRIPCION, OBLIGATORIO, TIPO_DATO, ACTIVO, CREATE_DATE,
    UPDATE_DATE, UPDATE_USER, UPDATE_PROGRAM, CODIGO, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_TIPO_PLANT_CAMPOS, T.ID_TIPO_PLANTILLA, F.CAMPO, F.CAMPO, F.OBL, F.TIPO, 1, CURRENT_TIMESTAMP,
    CURRENT_TIMESTAMP, 'tibco', 'seed_interfaces.sql', F.COD, 1
  FROM (VALUES
    ('MAN_CARGA_OT', 'DESCRIPCION_1', 'DESCRIPCION_1', 'CADENA', 1), ('MAN_CARGA_OT', 'DESCRIPCION_2', 'DESCRIPCION_2', 'CADENA', 1),
    ('MAN_CARGA_OT', 'DESCRIPCION_3', 'DESCRIPCION_3', 'CADENA', 0), ('MAN_CARGA_OT', 'COD_ESTADO', 'COD_ESTADO', 'CADENA', 0),
    ('MAN_CARGA_OT', 'COD_MOTIVO', 'COD_MOTIVO', 'CADENA', 0), ('MAN_CARGA_OT', 'COD_PRIORIDAD', 'COD_PRIORIDAD', 'CADENA', 0),
    ('MAN_CARGA_OT', 'COD_SERV_EJEC', 'COD_SERV_EJEC', 'CADENA', 0), ('MAN_CARGA_OT', 'ID_TIPO_TBJO', 'ID_TIPO_TBJO', 'NUMERO', 0),
    ('MAN_CARGA_OT', 'COD_COND_OP', 'COD_COND_OP', 'CADENA', 0), ('MAN_CARGA_OT', 'COD_CONTRATISTA', 'COD_CONTRATISTA', 'CADENA', 0),
    ('MAN_CARGA_OT', 'OBSERVACIONES_1', 'OBSERVACIONES_1', 'CADENA', 0), ('MAN_CARGA_OT', 'OBSERVACIONES_2', 'OBSERVACIONES_2', 'CADENA', 0),
    ('MAN_CARGA_OT', 'OBSERVACIONES_3', 'OBSERVACIONES_3', 'CADENA', 0), ('MAN_CARGA_OT', 'INFORME_FINAL_1', 'INFORME_FINAL_1', 'CADENA', 0),
    ('MAN_CARGA_OT', 'INFORME_FINAL_2', 'INFORME_FINAL_2', 'CADENA', 0), ('MAN_CARGA_OT', 'INFORME_FINAL_3', 'INFORME_FINAL_3', 'CADENA', 0),
    ('MAN_CARGA_OT', 'FEC_GENERACION_TS1', 'FEC_GENERACION_TS1', 'FECHA', 0), ('MAN_CARGA_OT', 'FEC_GENERACION_TS2', 'FEC_GENERACION_TS2', 'FECHA', 0),
    ('MAN_CARGA_OT', 'FEC_PREV_INICIO_TS1', 'FEC_PREV_INICIO_TS1', 'FECHA', 0), ('MAN_CARGA_OT', 'FEC_PREV_INICIO_TS2', 'FEC_PREV_INICIO_TS2', 'FECHA', 0),
    ('MAN_CARGA_OT', 'FEC_PREV_FINAL_TS1', 'FEC_PREV_FINAL_TS1', 'FECHA', 0), ('MAN_CARGA_OT', 'FEC_PREV_FINAL_TS2', 'FEC_PREV_FINAL_TS2', 'FECHA', 0),
    ('MAN_CARGA_OT', 'FEC_REAL_INICIO_TS1', 'FEC_REAL_INICIO_TS1', 'FECHA', 0), ('MAN_CARGA_OT', 'FEC_REAL_INICIO_TS2', 'FEC_REAL_INICIO_TS2', 'FECHA', 0),
    ('MAN_CARGA_OT', 'FEC_REAL_FINAL_TS1', 'FEC_REAL_FINAL_TS1', 'FECHA', 0), ('MAN_CARGA_OT', 'FEC_REAL_FINAL_TS2', 'FEC_REAL_FINAL_TS2', 'FECHA', 0),
    ('MAN_CARGA_OT', 'FEC_CIERRE_OT1', 'FEC_CIERRE_OT1', 'FECHA', 0), ('MAN_CARGA_OT', 'FEC_CIERRE_OT2', 'FEC_CIERRE_OT2', 'FECHA', 0),
    ('MAN_CARGA_OT', 'FEC_ESPERA_OT1', 'FEC_ESPERA_OT1', 'FECHA', 0), ('MAN_CARGA_OT', 'FEC_ESPERA_OT2', 'FEC_ESPERA_OT2', 'FECHA', 0),
    ('MAN_CARGA_OT', 'FEC_CANCEL_OT1', 'FEC_CANCEL_OT1', 'FECHA', 0), ('MAN_CARGA_OT', 'FEC_CANCEL_OT2', 'FEC_CANCEL_OT2', 'FECHA', 0),
    ('MAN_CARGA_OT', 'COD_FUNCIONAL', 'COD_FUNCIONAL', 'CADENA', 0), ('MAN_CARGA_OT', 'ITEM_FUNCIONAL', 'ITEM_FUNCIONAL', 'CADENA', 0),
    ('MAN_CARGA_OT', 'OBSERVACIONES', 'OBSERVACIONES', 'CADENA', 0), ('MAN_CARGA_OT', 'ID_PLANTA', 'ID_PLANTA', 'NUMERO', 0),
    ('MAN_CARGA_OT', 'ID_RESPONSABLE', 'ID_RESPONSABLE', 'NUMERO', 0), ('MAN_CARGA_OT', 'FECHA_PARADA_INI1', 'FECHA_PARADA_INI1', 'FECHA', 0),
    ('MAN_CARGA_OT', 'FECHA_PARADA_INI2', 'FECHA_PARADA_INI2', 'FECHA', 0), ('MAN_CARGA_OT', 'FECHA_PARADA_FIN1', 'FECHA_PARADA_FIN1', 'FECHA', 0),
    ('MAN_CARGA_OT', 'FECHA_PARADA_FIN2', 'FECHA_PARADA_FIN2', 'FECHA', 0), ('MAN_CARGA_OT', 'DURACION_PARADA', 'DURACION_PARADA', 'DECIMAL', 0),
    ('MAN_CARGA_PARTE', '1', 'NUMOT', 'NUMERO', 0), ('MAN_CARGA_PARTE', '2', 'FEC_REAL_INICIO', 'FECHA', 0),
    ('MAN_CARGA_PARTE', '3', 'FEC_REAL_FINAL', 'FECHA', 0), ('MAN_CARGA_PARTE', '4', 'SUPERVISOR', 'CADENA', 0),
    ('MAN_CARGA_PARTE', '5', 'INFORME', 'CADENA', 0), ('MAN_CARGA_PARTE', '6', 'CONTRATISTA', 'CADENA', 0),
    ('MAN_CARGA_PARTE', '7', 'CONTRATA', 'CADENA', 0), ('MAN_CARGA_PARTE', '8', 'CUADRO_PRECIOS', 'CADENA', 0),
    ('MAN_CARGA_PARTE', '9', 'FEC_EJECUCION', 'FECHA', 0), ('MAN_CARGA_PARTE', '10', 'DESCRIPCION', 'CADENA', 0),
    ('MAN_CARGA_PARTE', '11', 'AVANCE', 'DECIMAL', 0), ('MAN_CARGA_PARTE', '12', 'ADMIN_CAT', 'CADENA', 0),
    ('MAN_CARGA_PARTE', '13', 'ADMIN_TIP_HOR', 'CADENA', 0), ('MAN_CARGA_PARTE', '14', 'ADMIN_NUM_PERS', 'NUMERO', 0),
    ('MAN_CARGA_PARTE', '15', 'ADMIN_NUM_HOR', 'DECIMAL', 0), ('MAN_CARGA_PARTE', '16', 'ADMIN_HOR_TA', 'DECIMAL', 0),
    ('MAN_CARGA_PARTE', '17', 'ADMIN_HOM_TA', 'NUMERO', 0), ('MAN_CARGA_PARTE', '18', 'ADMIN_IMP_TA', 'DECIMAL', 0),
    ('MAN_CARGA_PARTE', '19', 'MAT_EXT_DESC', 'CADENA', 0), ('MAN_CARGA_PARTE', '20', 'MAT_EXT_UNID', 'DECIMAL', 0),
    ('MAN_CARGA_PARTE', '21', 'UUOO_CODIGO', 'CADENA', 0), ('MAN_CARGA_PARTE', '22', 'UUOO_UNIDADES', 'NUMERO', 0),
    ('MAN_CARGA_PARTE', '23', 'OTR_EXT_TIPO', 'CADENA', 0), ('MAN_CARGA_PARTE', '24', 'OTR_EXT_IMP_UNI', 'DECIMAL', 0),
    ('MAN_CARGA_PARTE', '25', 'OTR_EXT_CANT', 'DECIMAL', 0), ('MAN_CARGA_PARTE', '26', 'OTR_EXT_OBSERV', 'CADENA', 0)) F(TP, COD, CAMPO, TIPO, OBL)
  JOIN CENBDT_TIPO_PLANTILLA_CARGA T ON T.COD_INTERFAZ_UPDATE = F.TP
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_TIPO_PLANTILLA_CAMPOS C WHERE C.ID_TIPO_PLANTILLA = T.ID_TIPO_PLANTILLA AND C.CODIGO = F.COD);

-- The last fuel block date that the block notices received move forward (CenCmbIntTibcoGeodeNotifBloccoRes.updateConstantDate, INT-02,
-- read through CenCmbShared, so MODULOS CMB), as yyyy-mm-dd. No file shows a value: the plainest date.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, 'CMB_last_date_block', '2000-01-01', 'CMB_last_date_block', 'CMB', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_last_date_block' AND MODULOS = 'CMB');

-- The fuel type "Geode" that the fuel classes received from the fuel system (CenCmbIntTibcoGeodeAnagrafica, INT-02) are created
-- under, found by its description. Aggregation level and short name: no file shows them, the plainest.
INSERT INTO CENBDT_TIPO_COMBUSTIBLE (N_TIPO_COMBUSTIBLE, FEC_HOR_ACT, COD_USUARIO_ACT, NIVEL_AGREGACION, DESC_CORTA, DESCRIPCION, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_TIPO_COMBUSTIBLE, CURRENT_TIMESTAMP, 'seed_interfaces.sql', 1, 'GEODE', 'Geode', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_TIPO_COMBUSTIBLE WHERE DESCRIPCION = 'Geode');

-- Reference code 74: the state that the PWAY S6 report checks received (CenSapIntTibcoPwayReportS6, INT-04) give the alarms they
-- raise, the reader's own default (1).
INSERT INTO CENBDT_REF_COD_PARAM (COD_CLAVE, FEC_HOR_ACT, COD_USUARIO_ACT, CODIGO, DESCRIPCION, OPTIMIST_LOCK)
  SELECT 74, CURRENT_TIMESTAMP, 'seed_interfaces.sql', '1', 'State of the alarms of the S6 report checks', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 74);

-- The S6 report configuration that the PWAY interfaces read (CenSapIntTibcoPwayReportS6, CenSapIntTibcoPwayAnagraficaModS6, INT-04;
-- through CenBdiShared, so MODULOS SAP): the system table (CENBDT_TABLA IDTAB) of the report types, the three characteristic types
-- of a check (CENSAP_CONF_S6_CHARACTERISTICS.COD_TYPE_CHARAC) and the system table of each type's check codes, which a received
-- check names as its CodCheck, the value of a check that is not OK (SAP_Report_S6_NO_OK, which raises the check's alarm) and the
-- value the model's other checks start with (SAP_ModelS6DefaultFlgCheck). No file shows these codes: the plainest.
INSERT INTO CENBDT_GLOBAL_CTE (ID_GLOBAL_CTE, GLOBAL_CTE, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE, FEC_HOR_ACT, COD_USUARIO_ACT, OPTIMIST_LOCK)
  SELECT CENBDT_SEQ_GLOBAL_CTE.NEXTVAL, C.K, C.V, C.K, 'SAP', 0, CURRENT_TIMESTAMP, 'tibco', 1 FROM (VALUES
    ('SAP_ConfS6_Type', 'S60'),
    ('SAP_ConfS6_Tipo_Check_1', '1'), ('SAP_ConfS6_Tipo_Check_2', '2'), ('SAP_ConfS6_Tipo_Check_3', '3'),
    ('SAP_ConfS6_Tipo_Check_Tabla_1', 'S61'), ('SAP_ConfS6_Tipo_Check_Tabla_2', 'S62'), ('SAP_ConfS6_Tipo_Check_Tabla_3', 'S63'),
    ('SAP_Report_S6_NO_OK', '0'), ('SAP_ModelS6DefaultFlgCheck', '-1')) C(K, V)
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_GLOBAL_CTE G WHERE G.GLOBAL_CTE = C.K);

-- The JMS request/reply channel (JMSInterfaceListener, JMSTextListener, INT-10): a request on the receiving queue whose first 28
-- characters (the adapter header, JMS_TYPE) name this row runs its interface with the rest of the text, and the answer goes to
-- the request's JMSReplyTo (no sending queue). The one interface whose input is a single text is SADA's (above: the element id).
-- No file shows the queue or the header: the plainest; the queue is the JNDI name of the web app's broker (dynamicQueues/...).
INSERT INTO CENBDT_INTERFASE_JMS (ID_INTERFASE_JMS, COD_COLA_ENVIO, COD_COLA_RECEPCION, JMS_TYPE, COD_INTERFASE)
  SELECT 1, NULL, 'dynamicQueues/OCEN.INTERFACES', RPAD('SADA', 28), 'SADA' FROM DUAL  -- P
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_INTERFASE_JMS WHERE COD_INTERFASE = 'SADA');

-- The REST listener (CenBdiRestInterfaceListener, INT-09) runs a method through the servlet that CENBDT_SYP_CONFIG_ENT maps it to
-- (SECTION_ENTRADA 4, the URL section; CenBdiSyPHelper.getServlet): its query-system calls (/rest/QS/..., method execute),
-- which every servlet answers, through the BDI servlet. The services' own methods are mapped by the installation (the SyP sync
-- batch writes them from GCSS_ACCESS_CONFIGURATION).
INSERT INTO CENBDT_SYP_CONFIG_ENT (ID_ENTRADA, FEC_HOR_ACT, COD_USUARIO, SECTION_ENTRADA, DES_ENTRADA, U_METHOD, U_SERVLET, OPTIMIST_LOCK)
  SELECT NEXT VALUE FOR CENBDT_SEQ_SYP_CONFIG_ENT, CURRENT_TIMESTAMP, 'tibco', '4', 'execute', 'execute',
    'servlet/com.cydenex.ocen.bdi.comun.servlets.CenBdiServlet', 1 FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM CENBDT_SYP_CONFIG_ENT WHERE SECTION_ENTRADA = '4' AND U_METHOD = 'execute');
