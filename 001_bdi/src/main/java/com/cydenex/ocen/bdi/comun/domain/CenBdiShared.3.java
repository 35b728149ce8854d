package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;
import isf.util.log.Log;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Static accessors for configuration constants looked up by key. Accessors built on getCteValue
 * propagate CenBusinessRuleException. Those built on getCteValueWithOutException treat a null
 * result as not configured, then either apply a default or pass the null on.
 */
public final class CenBdiShared {

    /**
     * Returned as literals by their getters, which do no lookup, so the CenBusinessRuleException
     * those getters declare is never raised by them.
     */
    private static String COD_TIPO_ENTIDAD_ELEMENTOS = "BDI_ELEM";
    private static String COD_TIPO_ENTIDAD_INVENTARIO = "BDI_INV";
    /**
     * The field holds its own name as the lookup key.
     */
    private static String BDM_COD_ACTION_INTERFACE_INSERT_MEASUREMENTS_MAM = "BDM_COD_ACTION_INTERFACE_INSERT_MEASUREMENTS_MAM";
    private static final String _OPE_tipo_resto_PARTE_DECIMAL = "OPE_tipo_resto_PARTE_DECIMAL";

    public static String getCodTipoEntidadElementos() throws CenBusinessRuleException {
        return COD_TIPO_ENTIDAD_ELEMENTOS;
    }

    public static String getCodTipoEntidadInventario() throws CenBusinessRuleException {
        return COD_TIPO_ENTIDAD_INVENTARIO;
    }

    public static String getCodActionInterfaceInsertMeaMAM() throws CenBusinessRuleException {
        return getCteValue(BDM_COD_ACTION_INTERFACE_INSERT_MEASUREMENTS_MAM);
    }

    /**
     * No default is applied to these characteristic codes, so a null from the lookup reaches the
     * caller unchanged.
     */
    public static String getCodCaracTipoAnagrafica() {
        return getCteValueWithOutException("BDI_cod_carac_tipo_anagrafica");
    }

    public static String getCodCaracCodStructura() {
        return getCteValueWithOutException("BDI_cod_carac_cod_structura");
    }

    public static String getCodCaracCodFiliera() {
        return getCteValueWithOutException("BDI_cod_carac_cod_filiera");
    }

    public static String getCodCaracCodCategoria() {
        return getCteValueWithOutException("BDI_cod_carac_cod_categoria");
    }

    public static String getCodCaracDesSedeTecnica() {
        return getCteValueWithOutException("BDI_cod_carac_des_sede_tecnica");
    }

    public static String getCodCaracCodCentroTrabajo() {
        return getCteValueWithOutException("BDI_cod_carac_cod_centro_trabajo");
    }

    public static String getCodCaracCodMacroSistema() {
        return getCteValueWithOutException("BDI_cod_carac_cod_macrosistema");
    }

    public static String getCodCaracCodIndisponibilidad() {
        return getCteValueWithOutException("BDI_cod_carac_cod_indisponibilidad");
    }

    public static String getCodCaracCentroCoste() {
        return getCteValueWithOutException("BDI_cod_carac_centro_coste");
    }

    public static String getCodCaracTipoFuncion() {
        return getCteValueWithOutException("BDI_cod_carac_tipo_funcion");
    }

    public static String getCodCaracCodUB() {
        return getCteValueWithOutException("BDI_cod_carac_cod_ub");
    }

    public static String getCodCaracFecHorValCodUB() {
        return getCteValueWithOutException("BDI_cod_carac_fec_hor_val_cod_ub");
    }

    public static String getCodActivElemeInt27() {
        return getCteValueWithOutException("BDI_causaActivacionInt27");
    }

    public static String getCodDesactivElemeInt27() {
        return getCteValueWithOutException("BDI_causaDesactivacionInt27");
    }

    public static String getTypeAutomaticRecalculation() throws CenBusinessRuleException {
        return getCteValue("BDI_RECALCULO_AUTOMATICO");
    }

    public static String getTypeManualRecalculation() throws CenBusinessRuleException {
        return getCteValue("BDI_RECALCULO_MANUAL");
    }

    public static String getTypeBatchRecalculation() throws CenBusinessRuleException {
        return getCteValue("BDI_RECALCULO_BATCH");
    }

    /**
     * Never returns null, because a failing lookup and a null value both become "-7". The value is
     * returned as text without parsing, so a non-numeric setting passes through unchecked.
     */
    public static String getFileSendingDaysBefore() {
        String result = null;
        try {
            result = getCteValue("BDM_file_sending_days_before");
        }
        catch (Exception e) {
            result = "-7";
        }
        if (result == null)
            result = "-7";
        return result;
    }


    /**
     * There is no exception guard here. A null value falls back to 2, and a non-numeric one throws
     * NumberFormatException.
     */
    public static long getFileSendingCalcFlagType() {
        String result = null;
        result = getCteValueWithOutException("BDM_FileSendingCalcFlagType");
        if (result == null)
            result = "2";
        return Long.parseLong(result);
    }

    /**
     * Reads a comma-separated list of period numbers and stores them as map keys with null values,
     * so only the keys carry information. Tokens are trimmed and duplicates collapse: "1, 3,1"
     * gives the keys 1 and 3. A missing constant gives the single key 0. A token that is not a
     * whole number throws NumberFormatException to the caller.
     */
    public static Map getFileSendingCalcFlagPeriods() {
        String result = null;
        Map mapPeriods = new HashMap();
        result = getCteValueWithOutException("BDM_FileSendingCalcFlagPeriods");
        if (result == null)
            result = "0";
        StringTokenizer stTokens = new StringTokenizer(result,",");
        while (stTokens.hasMoreTokens()) {
            mapPeriods.put(Long.valueOf(stTokens.nextToken().trim()),null);
        }
        return mapPeriods;
    }

    /**
     * A null value falls back to 50, and a non-numeric one throws NumberFormatException.
     */
    public static long getFileSendingNumMeaToRenoveConn() {
        String result = null;
        result = getCteValueWithOutException("BDM_FileSendingNumMeaToRenoveConn");
        if (result == null)
            result = "50";
        return Long.parseLong(result);
    }

    /**
     * Returned as text, unparsed, with a fallback of "500" when null.
     */
    public static String getFileSendingMaxNumLinesToProccess() {
        String result = null;
        result = getCteValueWithOutException("BDM_fileSendingMaxNumLinesToProccess");
        if (result == null)
            result = "500";
        return result;
    }

    /**
     * Only the lookup is guarded. A failure or a null result falls back to 100, but parseLong sits
     * outside the try, so a non-numeric value still throws NumberFormatException.
     */
    public static long getMaxCalculationLevel() {
        String result = null;
        try {
            result = getCteValue("BDM_MaxCalculationLevel");
        }
        catch (Exception e) {
            result = "100";
        }
        if (result == null)
            result = "100";
        return Long.parseLong(result);
    }

    /**
     * Same guard as getMaxCalculationLevel. A failed lookup or a null value gives 100, while a
     * non-numeric value throws NumberFormatException from parseLong.
     */
    public static long getMaxFormulaExpansions() {
        String result = null;
        try {
            result = getCteValue("BDT_MaxFormulaExpansions");
        }
        catch (Exception e) {
            result = "100";
        }
        if (result == null)
            result = "100";
        return Long.parseLong(result);
    }
    public static String getReportPeriodicityDaily() throws CenBusinessRuleException {
        return getCteValue("BDT_report_periodicity_daily");
    }

    public static String getReportPeriodicityHourly() throws CenBusinessRuleException {
        return getCteValue("BDT_report_periodicity_hourly");
    }

    public static String getReportPeriodicityWeekly() throws CenBusinessRuleException {
        return getCteValue("BDT_report_periodicity_weekly");
    }

    public static String getReportPeriodicityMonthly() throws CenBusinessRuleException {
        return getCteValue("BDT_report_periodicity_monthly");
    }

    public static String getReportPeriodicityYearly() throws CenBusinessRuleException {
        return getCteValue("BDT_report_periodicity_yearly");
    }

    public static String getReportDateDay() throws CenBusinessRuleException {
        return getCteValue("BDT_report_date_day");
    }

    public static String getReportDateMonth() throws CenBusinessRuleException {
        return getCteValue("BDT_report_date_month");
    }

    public static String getReportDateYear() throws CenBusinessRuleException {
        return getCteValue("BDT_report_date_year");
    }

    public static String getReportDateThreeMonth() throws CenBusinessRuleException {
        return getCteValue("BDT_report_date_three_month");
    }

    public static String getReportEmailNode() throws CenBusinessRuleException {
        return getCteValue("BDT_report_email_node");
    }

    public static String getReportEmailType() throws CenBusinessRuleException {
        return getCteValue("BDT_report_email_type");
    }

    public static String getReportEmailReport() throws CenBusinessRuleException {
        return getCteValue("BDT_report_email_report");
    }

    public static String getReportEmailDateFrom() throws CenBusinessRuleException {
        return getCteValue("BDT_report_email_date_from");
    }

    public static String getReportEmailDateTo() throws CenBusinessRuleException {
        return getCteValue("BDT_report_email_date_to");
    }

    public static String getReportNumberOfReports() throws CenBusinessRuleException {
        return getCteValue("BDT_report_number_of_reports");
    }

    public static String getSapInt27ElemClass() throws CenBusinessRuleException {
        return getCteValue("SAP_INT_27_ELEM_CLASS");
    }


    public static String getCodTipoElementoDerivacion() throws CenBusinessRuleException {
        return getCteValue("BDI_COD_TIPO_ELEMENTO_DERIVACION");
    }

    public static String getCodTipoElementoGrupo() throws CenBusinessRuleException {
        return getCteValue("BDI_COD_TIPO_ELEMENTO_GRUPO");
    }

    public static String getBDIAnnualPeriodicity() throws CenBusinessRuleException {
        return getCteValue("BDI_periodicidadAnualBDM");
    }

    public static String getBDIMonthlyPeriodicity() throws CenBusinessRuleException {
        return getCteValue("BDI_periodicidadMensualBDM");
    }

    public static String getBDIDailyPeriodicity() throws CenBusinessRuleException {
        return getCteValue("BDI_periodicidadDiariaBDM");
    }

    public static String getBDIHourlyPeriodicity() throws CenBusinessRuleException {
        return getCteValue("BDI_periodicidadHorariaBDM");
    }

    public static String getBDIMinutelyPeriodicity() throws CenBusinessRuleException {
        return getCteValue("BDI_periodicidadMinutalBDM");
    }

    public static String getBDIDownloadMeaFixedFormat() throws CenBusinessRuleException {
        return getCteValue("BDI_DOWNLOAD_MEASUREMENT_FIXED_FORMAT_TYPE");
    }

    public static String getBDIDownloadMeaFOR01Format() throws CenBusinessRuleException {
        return getCteValue("BDI_DOWNLOAD_MEASUREMENT_FIXED_FORMAT_FOR01");
    }

    public static String getBDIDownloadMeaFOR01Field() throws CenBusinessRuleException {
        return getCteValue("BDI_DOWNLOAD_MEASUREMENT_DATE_FIELD_FOR01");
    }

    public static String getBdtReportEntityAlarm() throws CenBusinessRuleException {
        return getCteValue("BDT_report_type_entity_alarm");
    }

    public static String getBdtReportEntityGroup() throws CenBusinessRuleException {
        return getCteValue("BDT_report_type_entity_group");
    }

    public static String getBdtReportStyleNumber() throws CenBusinessRuleException {
        return getCteValue("BDI_infGeneric_style_number");
    }

    public static String getBdtReportStyleDate() throws CenBusinessRuleException {
        return getCteValue("BDI_infGeneric_style_date");
    }

    public static String getBdtReportStyleText() throws CenBusinessRuleException {
        return getCteValue("BDI_infGeneric_style_text");
    }

    public static String getBdtReportTextAlaDate() throws CenBusinessRuleException {
        return getCteValue("BDI_infGeneric_ala_date_text");
    }


    public static String getBdtReportTextAlaDesc() throws CenBusinessRuleException {
        return getCteValue("BDI_infGeneric_ala_desc_text");
    }

    public static String getBdtReportTextAlaValue() throws CenBusinessRuleException {
        return getCteValue("BDI_infGeneric_ala_value_text");
    }

    public static String getBdtReportTextAlaMax() throws CenBusinessRuleException {
        return getCteValue("BDI_infGeneric_ala_max_text");
    }

    public static String getBdtReportTextAlaAdv() throws CenBusinessRuleException {
        return getCteValue("BDI_infGeneric_ala_adv_text");
    }

    public static String getBdtReportTextAlaRange() throws CenBusinessRuleException {
        return getCteValue("BDI_infGeneric_ala_range_text");
    }

    /**
     * There is no null fallback. A null or non-numeric value makes the Integer constructor throw
     * NumberFormatException.
     */
    public static int getBdtReportAlaNumCols() throws CenBusinessRuleException {
        String strValue = getCteValue("BDI_infGeneric_ala_num_cols");
        return new Integer(strValue).intValue();
    }

    /**
     * Long.valueOf throws NumberFormatException for a null or non-numeric value, and no default is
     * applied.
     */
    public static long getBdiRowNumRecalculo() throws CenBusinessRuleException {
        String strValue = getCteValue("BDI_MAXROWNUM_RECALCULO");
        return (Long.valueOf(strValue)).longValue();
    }

    /**
     * Boolean.valueOf gives true only for "true", ignoring case. Any other text, including "1" or
     * "yes", reads as false, as does a missing constant. The other boolean flags below follow the
     * same rule.
     */
    public static boolean getBdmMeaAdqAllowDailyScheduleByHours() {
        String strValue = getCteValueWithOutException("BDM_MeaAdqAllowDailyScheduleByHours");
        if (strValue == null) {
            strValue = "false";
        }
        return (Boolean.valueOf(strValue)).booleanValue();
    }

    /**
     * Same as the row limit above: no fallback, so null or non-numeric text throws
     * NumberFormatException.
     */
    public static long getBdmMaxPeriodosRecalculo() throws CenBusinessRuleException {
        String strValue = getCteValue("BDM_MAXPERIODOS_RECALCULO");
        return (Long.valueOf(strValue)).longValue();
    }
    public static boolean getBdmContinueRecalculationIfErrorB() {
        String strValue = getCteValueWithOutException("BDM_ContinueRecalculationIfError_Batch");
        if (strValue == null) {
            strValue = "false";
        }
        return (Boolean.valueOf(strValue)).booleanValue();
    }
    public static long getBdmNumberOfRecalculationsToCommit() {
        String strValue = getCteValueWithOutException("BDM_NumberOfRecalculationsToCommit");
        // A missing constant gives 0, while a non-numeric value throws NumberFormatException.
        if (strValue == null) strValue = "0";
        return (Long.valueOf(strValue)).longValue();
    }

    public static long getBdmNumberOfInsertionsToCommit() {
        String strValue = getCteValueWithOutException("BDM_NumberOfInsertionsToCommit");
        if (strValue == null) strValue = "0";
        return (Long.valueOf(strValue)).longValue();
    }

    public static boolean getBdmPteCalculateCommitConexion() {
        String strValue = getCteValueWithOutException("BDM_PteCalculateCommitConexion");
        if (strValue == null) {
            strValue = "false";
        }
        return (Boolean.valueOf(strValue)).booleanValue();
    }
    
    public static boolean getBdmPteCalculateOverlap() {
        String strValue = getCteValueWithOutException("BDM_PteCalculateOverlap");
        if (strValue == null) {
            strValue = "false";
        }
        return (Boolean.valueOf(strValue)).booleanValue();
    }
    public static long getBdmMinNumRegsToAgrupateCalc() {
        String strValue = getCteValueWithOutException("BDI_MinNumRegsToAgrupateCalculations");
        if (strValue == null) {
            strValue = "0";
        }
        return (Long.valueOf(strValue)).longValue();
    }
    
    /**
     * Parsed as int, so a value outside the int range or a non-numeric one throws
     * NumberFormatException. A missing constant gives 0.
     */
    public static int getBdmGroupingCalcAllPeriods() {
        String strValue = getCteValueWithOutException("BDM_GroupingCalcAllPeriods");
        if (strValue == null) {
            strValue = "0";
        }
        return (Integer.valueOf(strValue)).intValue();
    }
    
    public static int getBdmGroupingCalcNotAllPeriods() {
        String strValue = getCteValueWithOutException("BDM_GroupingCalcNotAllPeriods");
        if (strValue == null) {
            strValue = "0";
        }
        return (Integer.valueOf(strValue)).intValue();
    }
    
    public static boolean getBdmMarkAllMeasureDeviationsMap() {
        String strValue = getCteValueWithOutException("BDM_MarkAllMeasureDeviationsMap");
        if (strValue == null) {
            strValue = "false";
        }
        return (Boolean.valueOf(strValue)).booleanValue();
    }

    /**
     * Defaults to 120 when missing. The batch counterpart below defaults to 1200, ten times this
     * value.
     */
    public static long getBdmMaxIntervalExeCalcOnline() {
        String strValue = getCteValueWithOutException("BDM_MaxIntervalInExeCalcOnline");
        if (strValue == null) {
            strValue = "120";
        }
        return (Long.valueOf(strValue)).longValue();
    }

    public static long getBdmMaxIntervalExeCalcBatch() {
        String strValue = getCteValueWithOutException("BDM_MaxIntervalInExeCalcBatch");
        if (strValue == null) {
            strValue = "1200";
        }
        return (Long.valueOf(strValue)).longValue();
    }

    public static boolean getBdmNotifNullCalculationsInExeCalc() {
        String strValue = getCteValueWithOutException("BDM_NotifNullCalculationsInExeCalc");
        if (strValue == null) {
            strValue = "false";
        }
        return (Boolean.valueOf(strValue)).booleanValue();
    }


    /**
     * Defaults to 1 when missing, unlike the neighbouring numeric settings, which default to 0.
     */
    public static int getBdmMeaInsertStoreInHistoric() {
        String strValue = getCteValueWithOutException("BDM_MeaInsertStoreInHistoric");
        if (strValue == null) {
            strValue = "1";
        }
        return (Integer.valueOf(strValue)).intValue();
    }

    public static int getBdmDeleteObsoleteDatesInCal() {
        String strValue = getCteValueWithOutException("BDM_DeleteObsoleteDatesInCalc");
        if (strValue == null) {
            strValue = "0";
        }
        return (Integer.valueOf(strValue)).intValue();
    }

    public static int getBdmWeekPeriodStartingDay() {
        // -1 when the constant is missing or does not name a Calendar field
        int iWeekPeriodStartingDay = -1;
        String strValue = getCteValueWithOutException("BDM_WeekPeriodStartingDay");
        if (strValue != null) {
            try {
                // Looks up a field of Calendar by its exact name, so "MONDAY" yields
                // Calendar.MONDAY, which is 2. The instance passed to getInt is ignored because
                // the field is static. An unknown name, a non-int field or an inaccessible one
                // throws; the exception is logged and -1 is kept. The name is not checked against
                // the day constants, so any public int field of Calendar is accepted.
                iWeekPeriodStartingDay = Calendar.class.getDeclaredField(strValue).getInt(Calendar.getInstance());
            } catch (Exception e) {
                Log.getInstance().error("BDM_WeekPeriodStartingDay not correctly defined.");
            }
        }
        return iWeekPeriodStartingDay;
    }

    public static boolean getBdtForActivateDBProfilesByModule() {
        String strValue = getCteValueWithOutException("BDT_ForActivateDBProfilesByModule");
        if (strValue == null) {
            strValue = "false";
        }
        return (Boolean.valueOf(strValue)).booleanValue();
    }

    public static boolean getBdiElemHistoricalActive() {
        String strValue = getCteValueWithOutException("BDI_ElemHistoricalActive");
        if (strValue == null) {
            strValue = "false";
        }
        return (Boolean.valueOf(strValue)).booleanValue();
    }

    public static boolean getCMBActivateInterfaz54Enel() {
        String strValue = getCteValueWithOutException("CMB_activate_interfaz_54_enel");
        if (strValue == null) {
            strValue = "false";
        }
        return (Boolean.valueOf(strValue)).booleanValue();
    }

    public static long getBDIvalueParamEnergiaLorda() {
        String strValue = getCteValueWithOutException("BDI_value_param_energia_lorda");
        if (strValue == null) {
            strValue = "0";
        }
        return (Long.valueOf(strValue)).longValue();
    }

    public static long getBDIvalueParamEnergiaNeta() {
        String strValue = getCteValueWithOutException("BDI_value_param_energia_neta");
        if (strValue == null) {
            strValue = "0";
        }
        return (Long.valueOf(strValue)).longValue();
    }

    public static long getBDIvalueParamHorasFunc() {
        String strValue = getCteValueWithOutException("BDI_value_param_horas_func");
        if (strValue == null) {
            strValue = "0";
        }
        return (Long.valueOf(strValue)).longValue();
    }

    public static String getBDITipoRestoCsdlMedio() {
        return getCteValueWithOutException("BDI_tipo_resto_csdl_medio");
    }

    public static String getBDITipoRestoCsdlMin1() {
        return getCteValueWithOutException("BDI_tipo_resto_csdl_min_1");
    }

    public static String getBDITipoRestoCsdlMin2() {
        return getCteValueWithOutException("BDI_tipo_resto_csdl_min_2");
    }

    public static String getBDITipoRestoCsdlMax1() {
        return getCteValueWithOutException("BDI_tipo_resto_csdl_max_1");
    }

    public static String getBDITipoRestoCsdlMax2() {
        return getCteValueWithOutException("BDI_tipo_resto_csdl_max_2");
    }

    public static String getBDITipoRestoCoefCurCalorA() {
        return getCteValueWithOutException("BDI_tipo_resto_curva_calor_coef_a");
    }

    public static String getBDITipoRestoCoefCurCalorB() {
        return getCteValueWithOutException("BDI_tipo_resto_curva_calor_coef_b");
    }

    public static String getBDITipoRestoCoefCurCalorC() {
        return getCteValueWithOutException("BDI_tipo_resto_curva_calor_coef_c");
    }
    public static String getBDICodCaracDivision() {
        return getCteValueWithOutException("BDI_cod_carac_division");
    }

    public static String getBDIDownloadMeaFOR02Format() throws CenBusinessRuleException {
        return getCteValue("BDI_DOWNLOAD_MEASUREMENT_FIXED_FORMAT_FOR02");
    }

    /**
     * These three parse without a fallback, so a null or non-numeric value throws
     * NumberFormatException in addition to any CenBusinessRuleException from the lookup.
     */
    public static long getReportS6NoOk() throws CenBusinessRuleException {
        return Long.parseLong(getCteValue("SAP_Report_S6_NO_OK"));
    }

    public static long getActivateCheckModS6() throws CenBusinessRuleException {
        return Long.parseLong(getCteValue("SAP_activate_ModS6_Allarmi"));
    }

    public static long getImportTrsBlocks() throws CenBusinessRuleException {
        return Long.parseLong(getCteValue("BDI_import_trs_blocks"));
    }

     /**
      * Unlike the boolean flags, this switch is numeric. Only a value that parses to 1 enables it,
      * "true" throws NumberFormatException, and a missing constant gives 0, which leaves it
      * disabled.
      */
     public static boolean getCheckCVExistAtMeaImp() {
        String strValue = getCteValueWithOutException("BDM_CheckCVExistAtMeasurementsImport");
        if (strValue == null) {
            strValue = "0";
        }
        return (Long.parseLong(strValue) == 1);
     }

    /**
     * Same numeric rule as the check above: enabled only by 1, disabled when missing, and
     * non-numeric text throws NumberFormatException.
     */
    public static boolean getAllowFutureDateAtMeaImp() {
        String strValue = getCteValueWithOutException("BDM_AllowFutureDateAtMeasurementsImport");
        if (strValue == null) {
            strValue = "0";
        }
        return (Long.parseLong(strValue) == 1);
    }

    /**
     * No fallback here either: null or non-numeric text throws NumberFormatException.
     */
    public static long getBdiCvTemp() throws CenBusinessRuleException {
        return Long.parseLong(getCteValue("BDI_cv_temp"));
    }

    /**
     * Declares CenBusinessRuleException but reads through the non-throwing lookup, so a missing
     * constant yields false rather than an exception. The next two accessors behave the same way.
     */
    public static boolean getBdiActivateDeleteRecalc() throws CenBusinessRuleException {
        String strValue = getCteValueWithOutException("BDI_activate_delete_recalc");
        if (strValue == null) {
            strValue = "false";
        }
        return (Boolean.valueOf(strValue)).booleanValue();
    }

    public static boolean getBdiActivateShortDesParam() throws CenBusinessRuleException {
        String strValue = getCteValueWithOutException("BDI_activate_short_des_param");
        if (strValue == null) {
            strValue = "false";
        }
        return (Boolean.valueOf(strValue)).booleanValue();
    }

    public static boolean getBdiCheckSapAlarmsLimit() throws CenBusinessRuleException {
        String strValue = getCteValueWithOutException("BDI_checkSapAlarmsLimit");
        if (strValue == null) strValue = "false";
        return Boolean.valueOf(strValue).booleanValue();
    }

    /**
     * May return null, because no default is applied and the lookup used here does not throw for a
     * missing constant.
     */
    public static String getBdiMatriculaWS() throws CenBusinessRuleException {
        return getCteValueWithOutException("BDI_Download_File_Matricula_WS");
    }

    public static String getBdiInterfaceWSDownload() throws CenBusinessRuleException {
        return getCteValueWithOutException("BDI_Download_File_WS_Interface");
    }

    /**
     * Read through getCteValue, so a failed lookup surfaces as CenBusinessRuleException and no
     * default is applied.
     */
    public static String getInterfaseSigmel() throws CenBusinessRuleException {
        return getCteValue("BDI_INTERFASE_SIGMEL_INGEN");
    }

    public static String getOmerCodInterface() throws CenBusinessRuleException {
        return getCteValue("BDI_OMER_INTERFACE");
    }

    public static String getOmerSistemaOcenbdi() throws CenBusinessRuleException {
        return getCteValue("BDI_OMER_SISTEMA_OCENBDI");
    }

    public static String getOmerOperadorOS() throws CenBusinessRuleException {
        return getCteValue("BDI_OMER_OPERADOR_OS");
    }

    public static String getOmerAgenteComun() throws CenBusinessRuleException {
        return getCteValue("BDI_OMER_AGENTE_COMUN");
    }

    public static String getOmerCodFichP48() throws CenBusinessRuleException {
        return getCteValue("BDI_OMER_COD_FICH_P48");
    }

    /**
     * A numeric switch read as long. A missing constant gives 0, and non-numeric text throws
     * NumberFormatException.
     */
    public static long getBdiActivarInterfaseOcenBDIv10() {
        String strValue = getCteValueWithOutException("BDI_ActivarInterfaseOcenBDIv10");
        if (strValue == null) {
            strValue = "0";
        }
        return Long.valueOf(strValue).longValue();
    }

    public static boolean getSapAlarmasOldValues() {
        String strValue = getCteValueWithOutException("SAP_alarm_old_values");
        
        if(strValue == null) {
            strValue = "false";
        }

        // Boolean.valueOf returns a Boolean here, which is auto-unboxed to the boolean result.
        return Boolean.valueOf(strValue);
    }

    }
