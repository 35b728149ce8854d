package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.String_helper;
import isf.util.log.Log;

/**
 * Static accessors over named configuration constants. Getters built on getCteValue pass its
 * CenBusinessRuleException to the caller. Getters built on getCteValueWithOutException put a
 * default in place of a null result, and many also replace an empty one.
 */
public final class CenBdiShared {

    public static String getPlantillaTipoNumeroDecimal() throws CenBusinessRuleException {
        return getCteValue("BDI_PLANTILLA_TIPO_NUMERO_DECIMAL");
    }

    public static String getPlantillaTipoFecha() throws CenBusinessRuleException {
        return getCteValue("BDI_PLANTILLA_TIPO_FECHA");
    }

    public static String getPlantillaFormatoDefault() throws CenBusinessRuleException {
        return getCteValue("BDI_PLANTILLA_FORMATO_DEFAULT");
    }

    public static String getPlantillaFormatoFecha() throws CenBusinessRuleException {
        return getCteValue("BDI_PLANTILLA_FORMATO_FECHA");
    }

    public static String getPlantillaFormatoFechaMulti() throws CenBusinessRuleException {
        return getCteValue("BDI_PLANTILLA_FORMATO_FECHA_MULTI");
    }

    public static String getPlantillaFecha() throws CenBusinessRuleException {
        return getCteValue("BDI_PLANTILLA_FECHA");
    }

    public static String getSubjectEmail() throws CenBusinessRuleException {
        return getCteValue("BDI_subjectEmailDocum");
    }

    public static String getWorkManagerEnvioDocMail() throws CenBusinessRuleException {
        // A CenBusinessRuleException from this lookup is logged and replaced by the default
        // WorkManager, so that exception never reaches the caller for this key.
        try {
            return getCteValue("BDI_WORKMANAGER_ENVIO_DOCUMENTOS_MAIL");
        } catch (CenBusinessRuleException e) {
            e.printStackTrace();
            Log.getInstance()
                    .trace(
                            "No existe valor para la constante BDI_WORKMANAGER_ENVIO_DOCUMENTOS_MAIL"
                                    + ". Se tomará el WorkManager por defecto.");
            return CenBdiShared.getWorkManagerDefault();
        }
    }

    public static String getWorkManagerDmtLoad() throws CenBusinessRuleException {
        // Same fallback as getWorkManagerEnvioDocMail: a failed lookup gives the default
        // WorkManager.
        try {
            return getCteValue("BDI_WORKMANAGER_DMT_LOAD");
        } catch (CenBusinessRuleException e) {
            e.printStackTrace();
            Log.getInstance()
                    .trace(
                            "No existe valor para la constante BDI_WORKMANAGER_DMT_LOAD"
                                    + ". Se tomará el WorkManager por defecto.");
            return CenBdiShared.getWorkManagerDefault();
        }
    }

    public static String getWorkManagerAdquisicionMedidas() throws CenBusinessRuleException {
        // Same fallback as getWorkManagerEnvioDocMail: a failed lookup gives the default
        // WorkManager.
        try {
            return getCteValue("BDI_WORKMANAGER_ADQUISICION_MEDIDAS");
        } catch (CenBusinessRuleException e) {
            e.printStackTrace();
            Log.getInstance()
                    .trace(
                            "No existe valor para la constante BDI_WORKMANAGER_ADQUISICION_MEDIDAS"
                                    + ". Se tomará el WorkManager por defecto.");
            return CenBdiShared.getWorkManagerDefault();
        }
    }

    public static String getNombreFicheroZip() throws CenBusinessRuleException {
        return getCteValue("BDI_nombre_fichero_comprimido");
    }

    public static Long getMaxSizeMail() throws CenBusinessRuleException {
        // The constant must hold a whole number in long range, otherwise the constructor throws
        // NumberFormatException. The value is returned boxed.
        return new Long(getCteValue("BDI_DocumentsMaxSizeByMail"));
    }

    public static String getDOCstorageWDMT() throws CenBusinessRuleException {
        return getCteValue("DOC_storage_WDMT");
    }

    public static String getCodigoDocumento() throws CenBusinessRuleException {
        return getCteValue("DOC_titulo_documento");
    }

    public static String getMetadatoTitulo() throws CenBusinessRuleException {
        return getCteValue("DMT_Metadato_titulo");
    }

    public static String getMetadatoCodigo() throws CenBusinessRuleException {
        return getCteValue("DMT_Metadato_codigo");
    }

    public static String getTruncMetadatos() throws CenBusinessRuleException {
        return getCteValue("DMT_truncado_metadatos");
    }

    public static String getTipoDocumentalRnv() throws CenBusinessRuleException {
        return getCteValue("DMT_tipo_documental_rnv");
    }

    public static long getNodoDocumentosRnv() throws CenBusinessRuleException {
        // Non-numeric text or a number outside long range throws NumberFormatException here, not
        // CenBusinessRuleException.
        return (Long.valueOf(getCteValue("DMT_nodo_documentos_rnv"))).longValue();
    }

    public static long getHorasBatchMon() throws CenBusinessRuleException {
        // Non-numeric text throws NumberFormatException, for example "24h". "24" gives 24.
        return (Long.valueOf(getCteValue("BDI_MON_BATCH_HORAS"))).longValue();
    }

    public static long getBytesErrorOpLink() throws CenBusinessRuleException {
        // Non-numeric text throws NumberFormatException here, not CenBusinessRuleException.
        return (Long.valueOf(getCteValue("BDT_MON_oplink_bytes_error"))).longValue();
    }

    public static String getDesErrorOpLink() throws CenBusinessRuleException {
        return getCteValue("BDT_MON_BATCH_OPLINK_DES_ERROR");
    }

    public static String getLogReportEnv() {
        // A missing value is not an error here; the result is passed through nullToEmpty before it
        // is returned.
        return String_helper.nullToEmpty(getCteValueWithOutException("BDI_LogReportEnv"));
    }

    public static String getLogReportFileNameHTML() throws CenBusinessRuleException {
        return getCteValue("BDI_LogReportFileName");
    }

    public static String getLogReportFileExtHTML() throws CenBusinessRuleException {
        return getCteValue("BDI_LogReportFileExt");
    }

    /**
     * Devuelve la lista de correo por defecto.
     *
     * @return Lista de correo que se usa por defecto como destinatarios.
     */
    public static String getListMail() throws CenBusinessRuleException {
        return getCteValue("BDI_LISTA_CORREO_DEFECTO");
    }

    /**
     * Devuelve la lista de correo por defecto de Soporte.
     *
     * @return Lista de correo de Soporte que se usa por defecto como destinatarios.
     */
    public static String getSupportListMail() throws CenBusinessRuleException {
        return getCteValue("BDI_LISTA_CORREO_SOPORTE");
    }

    public static String getChangeLevelLogDebug() throws CenBusinessRuleException {
        return getCteValue("BDI_change_level_log_debug");
    }

    public static String getBdiTipoDesvios() throws CenBusinessRuleException {
        return getCteValue("OPE_Desvios_Tipo");
    }

    public static String getBdiCaractConcat() throws CenBusinessRuleException {
        return getCteValue("BDI_CARACT_CONCAT");
    }

    public static String getTipoCriterioListado() throws CenBusinessRuleException {
        return getCteValue("BDI_tipo_criterio_listado");
    }

    public static String getBdiTipoCriterioEnum() throws CenBusinessRuleException {
        return getCteValue("BDI_tipo_criterio_enum");
    }

    public static boolean isBdmWsPIServerMultiple() {
        String strValue = getCteValueWithOutException("BDM_WSPI_server_multiple");
        boolean booReturn = false;
        // Only the exact text "1" turns the flag on. "true", " 1" and "01" all give false.
        if (strValue == null) strValue = "0";
        if (strValue.equals("1")) booReturn = true;
        return booReturn;
    }

    //Activa o desactiva la traza de los accesos a los PI/WSMOM.
    public static boolean isActiveWsPIIntTraze() {
        String strValue = getCteValueWithOutException("BDM_activate_traze_WSPI");
        boolean booReturn = false;
        if (strValue == null) strValue = "0";
        if (strValue.equals("1")) booReturn = true;
        return booReturn;
    }

    public static boolean getAcqWorkListener() {
        String strValue = getCteValueWithOutException("BDM_MeaAcqEnableWorkListener");
        // Boolean.valueOf is true only for "true" in any case, so here "1" reads as false. The
        // flags read at lines 176 and 185 behave the other way: they accept exactly "1" and treat
        // "true" as false.
        if (strValue == null) strValue = "false";
        return (Boolean.valueOf(strValue).booleanValue());
    }

    public static String getBDMMeaAcqIgnoreQryDatesConver() {
        String strValue = getCteValueWithOutException("BDM_MeaAcqIgnoreQryDatesConver");
        if (strValue == null) strValue = "";
        return strValue;
    }

    public static String getBDMMeaAcqSleepPeriods() {
        String strValue = getCteValueWithOutException("BDM_MeaAcqSleepPeriods");
        if (strValue == null) strValue = "";
        return strValue;
    }

    public static int getBDMMeaAcqSleepTime() {
        String strValue = getCteValueWithOutException("BDM_MeaAcqSleepTime");
        // Only null falls back to "0". An empty string still reaches parseInt and throws
        // NumberFormatException, and so does a value outside int range.
        if (strValue == null) strValue = "0";
        return Integer.parseInt(strValue);
    }

    public static int getBDMMeaAcqSleepThreadsCount() {
        String strValue = getCteValueWithOutException("BDM_MeaAcqSleepThreadsCount");
        // Only null falls back to "0". An empty string reaches parseInt and throws
        // NumberFormatException.
        if (strValue == null) strValue = "0";
        return Integer.parseInt(strValue);
    }

    public static int getBDMMeaAcqStoreInHistoric() {
        String strValue = getCteValueWithOutException("BDM_MeaAcqStoreInHistoric");
        // With no value the result is 1. An empty string throws NumberFormatException.
        if (strValue == null) strValue = "1";
        return Integer.valueOf(strValue).intValue();
    }

    public static long getExcelMaxThreads() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_Excel_Max_Threads");
        // Only null falls back to "0". An empty string throws NumberFormatException in
        // Long.valueOf.
        if (strValue == null) strValue = "0";
        return Long.valueOf(strValue).longValue();
    }

    public static boolean getActivateInitialCounter() {
        String strValue = getCteValueWithOutException("BDM_Activate_contador_inicial");
        boolean booReturn = false;
        // Any case of "true" enables the counter. Every other text gives false.
        if (strValue.equalsIgnoreCase("TRUE")) {
            booReturn = true;
        }
        return booReturn;
    }

    public static String getExcelNameLog() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_EXCEL_NAME_LOG");
        if (strValue == null) strValue = "";
        return strValue;
    }

    public static String getExcelPathLog() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_EXCEL_PATH_LOG");
        if (strValue == null) strValue = "";
        return strValue;
    }

    public static boolean getExcelLimitacion() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_EXCEL_LIMITACION");
        if (strValue == null) strValue = "1";
        // The text is parsed as a number and compared with 1, so "1" and "01" give true, "0" or
        // "2" give false, and non-numeric text throws NumberFormatException. A missing value
        // counts as "1", so the limitation is on by default.
        return (Long.parseLong(strValue) == 1L) ? true : false;
    }

    public static int getExcelMaxReturnedErrors() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDM_ExcelCalcMaxReturnedErrors");
        // With no value at most 10 errors are returned. Only null takes the default, so an empty
        // string throws NumberFormatException.
        if (strValue == null) strValue = "10";
        return Integer.parseInt(strValue);
    }

    public static long getExcelDMLDaysLog() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_EXCEL_DML_DAYS_LOG");
        // Unlike the getters above, an empty string also falls back here, so "" gives 0 days
        // instead of an exception.
        if (strValue == null || strValue.equals("")) strValue = "0";
        return Long.valueOf(strValue).longValue();
    }

    public static String getExcelPathTempFiles() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_EXCEL_PATH_TEMP_FILES");
        // A missing or empty path becomes ".", a path relative to the process working directory.
        if (strValue == null || strValue.equals("")) strValue = ".";
        return strValue;
    }

    public static String getExcelNameTempFiles() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_EXCEL_NAME_TEMP_FILES");
        // A missing or empty name becomes the text "1".
        if (strValue == null || strValue.equals("")) strValue = "1";
        return strValue;
    }

    public static long getExcelDaysOldFiles() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_EXCEL_DAYS_OLD_FILES");
        // A missing or empty value gives 1 day.
        if (strValue == null || strValue.equals("")) strValue = "1";
        return Long.valueOf(strValue).longValue();
    }

    public static boolean getExcelActiveWriteFile() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_EXCEL_ACTIVE_WRITE_FILE");
        boolean booReturn = false;
        // Any case of "true" enables writing. Every other text gives false.
        if (strValue.equalsIgnoreCase("TRUE")) {
            booReturn = true;
        }
        return booReturn;
    }

    public static boolean getInterfaseNameFunc() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_CHEK_NAME_FUN");
        boolean booReturn = false;
        // Null is checked first, so a missing constant simply gives false.
        if (strValue != null) {
            if (strValue.equalsIgnoreCase("TRUE")) {
                booReturn = true;
            }
        }
        return booReturn;
    }

    public static boolean getInterfaseNomInvenCheck() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_CHEK_NOM_INVEN");
        boolean booReturn = false;
        // Null is checked first, so a missing constant simply gives false.
        if (strValue != null) {
            if (strValue.equalsIgnoreCase("TRUE")) {
                booReturn = true;
            }
        }
        return booReturn;
    }

    public static boolean getInterfaseModifyToNewCheck() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_CHEK_MODI_TO_NEW");
        boolean booReturn = false;
        if (strValue.equalsIgnoreCase("TRUE")) {
            booReturn = true;
        }
        return booReturn;
    }

    public static String getInterfaseOptionalCodFuncP() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_CHEK_COD_FUNC_P");
        // Both null and "" become "", so the result is never null. Any other text is returned
        // unchanged.
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    public static long getTipoCriterioInterfase() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_tipo_criterio_interfase");
        // A missing or empty value gives 12. Other text must parse as a long, or
        // NumberFormatException is thrown.
        if (strValue == null || strValue.equals("")) {
            strValue = "12";
            return Long.parseLong(strValue);
        } else {
            return Long.parseLong(strValue);

        }
    }

    public static boolean getErrorXlsFirstFile() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_active_error_xls_first_file");
        boolean booReturn = false;
        if (strValue.equalsIgnoreCase("TRUE")) {
            booReturn = true;
        }
        return booReturn;
    }

    public static boolean getActivateRegisterChangesTree() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_interface_update_tree_generation_portal");
        boolean booReturn = false;
        if (strValue.equalsIgnoreCase("TRUE")) {
            booReturn = true;
        }
        return booReturn;
    }

    public static boolean getActivateFiltermodifyElementPortalGeneration() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_updateTableModifyTree_modify");
        boolean booReturn = false;
        if (strValue.equalsIgnoreCase("TRUE")) {
            booReturn = true;
        }
        return booReturn;
    }

    public static boolean getActivateFilterActDeacElementPortalGeneration() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_updateTableModifyTree_activate_deactivate");
        boolean booReturn = false;
        if (strValue.equalsIgnoreCase("TRUE")) {
            booReturn = true;
        }
        return booReturn;
    }

    public static boolean getActivateFilterLiftRelocateElemenPortalGenerationt() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_updateTableModifyTree_lift_relocate");
        boolean booReturn = false;
        if (strValue.equalsIgnoreCase("TRUE")) {
            booReturn = true;
        }
        return booReturn;
    }

    public static boolean getActivateFilterNewElementPortalGeneration() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_updateTableModifyTree_new_element");
        boolean booReturn = false;
        if (strValue.equalsIgnoreCase("TRUE")) {
            booReturn = true;
        }
        return booReturn;
    }

    public static String getPlantillaTipoHoraN() throws CenBusinessRuleException {
        return getCteValue("BDI_PLANTILLA_TIPO_HORAN");
    }

    public static String getPlantillaTipoHoraN25() throws CenBusinessRuleException {
        return getCteValue("BDI_PLANTILLA_TIPO_HORAN25");
    }

    public static long getCodTipoValorNumerico() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_cod_tipo_valor_numerico");
        // A missing or empty value gives code 1. The defaults 1, 2 and 4 for the numeric,
        // enumerated and string types are separate codes, and changing one default can make two
        // types share a code.
        if (strValue == null || strValue.equals("")) strValue = "1";
        return Long.valueOf(strValue).longValue();
    }

    public static long getCodTipoValorEnumerado() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_cod_tipo_valor_enum");
        // A missing or empty value gives code 2.
        if (strValue == null || strValue.equals("")) strValue = "2";
        return Long.valueOf(strValue).longValue();
    }

    public static long getCodTipoValorCadena() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_cod_tipo_valor_cadena");
        // A missing or empty value gives code 4.
        if (strValue == null || strValue.equals("")) strValue = "4";
        return Long.valueOf(strValue).longValue();
    }

    public static long getVirtualTreeOrder() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_VirtualTreeOrder");
        // A missing or empty value gives 10.
        if (strValue == null || strValue.equals("")) strValue = "10";
        return Long.valueOf(strValue).longValue();
    }

    public static boolean getActivateAutomaticCodingDocuments() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_ACTIVATE_AUTOMATIC_CODING_DOCUMENTS");
        boolean booReturn = false;
        if (strValue.equalsIgnoreCase("TRUE")) {
            booReturn = true;
        }
        return booReturn;
    }

    public static String getCodRealPropio() {
        String strValue = getCteValueWithOutException("DOC_code_prop");
        // Both null and "" become "", so callers always get a non-null string.
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    public static String getDataAutomaticCodingDocuments() {
        String strValue = getCteValueWithOutException("BDI_DATA_AUTOMATIC_CODING_DOCUMENTS");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    public static boolean getUsersAssociationDocuments() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_USERS_ASSOCIATION_DOCUMENTS");
        boolean booReturn = false;
        if (strValue.equalsIgnoreCase("TRUE")) {
            booReturn = true;
        }
        return booReturn;
    }

    public static String getLoadMeasurementMailDestinatary() {
        String strValue = getCteValueWithOutException("BDI_SEND_EMAIL_LOAD_MEASUREMENTS_FINISH");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    //Codigos de reemplazo para los parametros de informes.
    public static String getCodReplaceImprPlantillas() {
        String strValue = getCteValueWithOutException("BDI_COD_REPLACE_IMPR_PLANTILLAS");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    public static String getCodAuxReplaceImprPlantillas() {
        String strValue = getCteValueWithOutException("BDI_COD_REPLACE_AUX_IMPR_PLANTILLAS");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    public static String getFormaCambioHora() {
        // No default is applied. The lookup result is returned as it is.
        String strValue = getCteValueWithOutException("BDT_FORMA_CAMBIO_HORA");
        return strValue;
    }

    //Código de la granularidad Horaria para el BDI
    public static String getBdiTipoGranularidadHoraria() {
        String strValue = getCteValueWithOutException("BDI_granularidad_horaria");
        // Both null and "" become "". The same rule applies to every granularity code below.
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    //Código de la granularidad Diaria para el BDI
    public static String getBdiTipoGranularidadDiaria() {
        String strValue = getCteValueWithOutException("BDI_granularidad_diaria");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    //Código de la granularidad Semanal para el BDI
    public static String getBdiTipoGranularidadSemanal() {
        String strValue = getCteValueWithOutException("BDI_granularidad_semanal");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    //Código de la granularidad Semanal operativa para el BDI
    public static String getBdiTipoGranularidadSemanalOper() {
        String strValue = getCteValueWithOutException("BDI_granularidad_semanal_oper");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    //Código de la granularidad Mensual para el BDI
    public static String getBdiTipoGranularidadMensual() {
        String strValue = getCteValueWithOutException("BDI_granularidad_mensual");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    //Código de la granularidad Anual para el BDI
    public static String getBdiTipoGranularidadAnual() {
        String strValue = getCteValueWithOutException("BDI_granularidad_anual");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    //Nombre del panel de consulta libre
    public static String getBdiNameSearchFree() {
        String strValue = getCteValueWithOutException("BDI_IG_name_panel_consulta_libre");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }


    //Ficheros PDF temporales
    public static long getPdfDaysOldFiles() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_PDF_DAYS_OLD_FILES");
        // A missing or empty value gives 1 day.
        if (strValue == null || strValue.equals("")) strValue = "1";
        return Long.valueOf(strValue).longValue();
    }

    public static String getBdiNamePdfTemp() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_PDF_NAME_TEMP_FILES");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    // Logo del report PMO
    public static long getBdiLogoReportPMO() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_LOGO_REPORT_PMO");
        // A missing or empty value gives 1.
        if (strValue == null || strValue.equals("")) strValue = "1";
        return Long.valueOf(strValue).longValue();
    }

    // Configuración para el servicio PMO
    public static long getBdiIgPMO() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_IG_PMO");
        // A missing or empty value gives 0. The criteria getters below use the same default.
        if (strValue == null || strValue.equals("")) strValue = "0";
        return Long.valueOf(strValue).longValue();
    }


    //Tipo de Criterio para gestion de CVUs
    public static long getBdiIgManageCriteriaCVU() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_IG_MANAGE_CRITERIA_CVU");
        if (strValue == null || strValue.equals("")) strValue = "0";
        return Long.valueOf(strValue).longValue();
    }

    //Tipo de Criterio para gestion de Criterios de Influencia
    public static long getBdiIgManageCriteriaInfl() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_IG_MANAGE_CRITERIA_INFL");
        if (strValue == null || strValue.equals("")) strValue = "0";
        return Long.valueOf(strValue).longValue();
    }

    //Tipo de Criterio para gestion de Criterios de Influencia Med
    public static long getBdiIgManageCriteriaInflMed() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_IG_MANAGE_CRITERIA_INFL_MED");
        if (strValue == null || strValue.equals("")) strValue = "0";
        return Long.valueOf(strValue).longValue();
    }

    //Tipo de Criterio para gestion de Criterios de Influencia Heavy
    public static long getBdiIgManageCriteriaInflHeavy() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_IG_MANAGE_CRITERIA_INFL_HEAVY");
        if (strValue == null || strValue.equals("")) strValue = "0";
        return Long.valueOf(strValue).longValue();
    }

    //Tipo de Criterio para gestion de Criterios de Patamar Power Slight
    public static long getBdiIgManageCriteriaPowerSlight() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_IG_PATAMAR_SLIGHT");
        // A missing or empty value gives 0. Other text must parse as a long.
        if (strValue == null || strValue.equals("")) strValue = "0";
        return Long.valueOf(strValue).longValue();
    }

    //Tipo de Criterio para gestion de Criterios de Patamar Power Medium
    public static long getBdiIgManageCriteriaPowerMedium() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_IG_PATAMAR_MEDIUM");
        if (strValue == null || strValue.equals("")) strValue = "0";
        return Long.valueOf(strValue).longValue();
    }

    //Tipo de Criterio para gestion de Criterios de Patamar Power Heavy
    public static long getBdiIgManageCriteriaPowerHeavy() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_IG_PATAMAR_HEAVY");
        if (strValue == null || strValue.equals("")) strValue = "0";
        return Long.valueOf(strValue).longValue();
    }

    //Tipo de periodicidad semanal del BDM
    public static String getBdiPeriodicityWeekBdm() {
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_periodicidadSemanalBDM");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }

    public static String getBdiIgPatamarHeavy() {
        // Reads the same constant as getBdiIgManageCriteriaPowerHeavy but returns the raw text,
        // with "" as the default instead of 0. A rename of the key has to be made in both getters.
        String strValue = CenBdiShared.getCteValueWithOutException("BDI_IG_PATAMAR_HEAVY");
        if (strValue == null || strValue.equals("")) strValue = "";
        return strValue;
    }
}
