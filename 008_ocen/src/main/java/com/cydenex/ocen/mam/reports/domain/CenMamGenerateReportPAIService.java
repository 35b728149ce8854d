package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.reports.persistence.CenmamRepConfElementPai;
import com.cydenex.ocen.mam.reports.persistence.CenmamRepConfMeaPai;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportPaiHeader;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportPaiHeaderLiq;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportPaiHistory;
import com.cydenex.ocen.mam.reports.servlets.CenMamReportPAIResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportPAIRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportPAIResult;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Report PAI service.
 */
public class CenMamGenerateReportPAIService extends CenMamStandardService {

    /**
     * {@inheritDoc}
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * {@inheritDoc}
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        executeBusinessImpl(object);
    }

    /**
     * Execute an report PAI insert.
     * 
     * @param pObject
     *            Object business parameters.
     * @throws CenBusinessRuleException
     *             Throw if a business error occurs.
     */
    private void executeBusinessImpl(ExecuteObject pObject) throws CenBusinessRuleException {
        ICenMamReportPAIRequest request = (ICenMamReportPAIRequest)pObject.getRequest();
        ICenMamReportPAIRequest.CenMamData cenMamReport = null;
        CenMamGenerateReportPAIBeanOptions options = null;

        try {
            cenMamReport = request.getCenMamData();
            ICenMamReportPAIResult result = new CenMamReportPAIResultDOMImpl();
            ICenMamReportPAIResult.CenMamData data = new ICenMamReportPAIResult.CenMamData();

            options = new CenMamGenerateReportPAIBeanOptions();
            validateRequest(cenMamReport, pObject);

            // isPAIHour and isPIHour read these two static lists, so they must be loaded before
            // generateReportPAI. The fields are static, so every instance reads whichever lists
            // were loaded last.
            vvecValCodesPower =
                CenMamValidationCodesHelper.getCvByIdProperty(new Long(CenMamSharedCV.getPropPaiRepPot()),
                    pObject.getConnection());
            vvecValCodesPart =
                CenMamValidationCodesHelper.getCvByIdProperty(new Long(CenMamSharedCV.getPropPaiRepPart()),
                    pObject.getConnection());

            checkPAIOptions(cenMamReport, options, pObject);

            // Insert the report PAI.
            generateReportPAI(cenMamReport, options, pObject);

            // The result always carries 0 as the report id. The rows written are not identified in
            // it.
            data.setIdReportPAI(0);

            result.setCenMamData(data);

            pObject.setBusinessObject(result);
            // The commit is reached only after every row is written. Any exception above leaves
            // this method before it.
            pObject.commit();
        } catch (BusinessRuleException ex) {
            throw CenMamTreatExceptions.getBusinessRuleException(ex);
        } catch (InvalidRequest bex) {
            throw CenMamTreatExceptions.getBusinessRuleException(bex, pObject.getBundle());
        } catch (InvalidResult bex) {
            throw CenMamTreatExceptions.getBusinessRuleException(bex, pObject.getBundle());
        } catch (java.sql.SQLException ex) {
            throw CenMamTreatExceptions.getBusinessRuleException(ex, pObject.getBundle());
        } catch (GcgcCorruptedRegisterException ex) {
            throw CenMamTreatExceptions.getBusinessRuleException(ex, pObject.getBundle());
        } catch (GcqsQuerySystemException ex) {
            throw CenMamTreatExceptions.getBusinessRuleException(ex, pObject.getBundle());
        }
    }

    /**
     * Funcion que valida que la fecha proporcionada en el cenmamReport no coincida con el mes, anio actual.
     * 
     * @param cenMamReport
     *            parametro de entrada (Date).
     * @throws CenBusinessRuleException
     *             Error al proporcionar mes, anio actual.
     */

    private static void validateRequest(final ICenMamReportPAIRequest.CenMamData cenMamReport,
        final ExecuteObject object) throws CenBusinessRuleException {
        Date ldtDate = null;
        Calendar cal = Calendar.getInstance();
        Calendar calAux = Calendar.getInstance();

        try {
            ldtDate = cenMamReport.getReportDate();
            cal.setTime(ldtDate);
            // The month and year are compared in the default calendar and time zone. Only the
            // current month is rejected, and any other month passes.
            if (cal.get(Calendar.MONTH) == calAux.get(Calendar.MONTH)
                && cal.get(Calendar.YEAR) == calAux.get(Calendar.YEAR)) {
                throw new CenBusinessRuleException(-100, object.getBundle().getString(_ERROR_GENERATING_PAI_REPORT),
                    object.getBundle().getString(_ERROR_GENERATING_PAI_REPORT));
            }
        } catch (InvalidRequest ex) {
            throw CenMamTreatExceptions.getBusinessRuleException(ex, object.getBundle());
        }

    }

    /**
     * Generate a report PAI. Inserts or updates the rows of the <code>CENMAM_REPORT_PAI_HISTORY</code> table.
     * 
     * @param cenMamReport
     *            input report data.
     * @param options
     *            Parameters for PAI report.
     * @param pObject
     *            Object business parameters.
     * @throws CenBusinessRuleException
     *             Throw if a business error occurs.
     * @throws SQLException
     *             Throw if an SQL error occurs.
     * @throws InvalidRequest
     *             Throw if an error getting measures occurs.
     * @throws GcgcCorruptedRegisterException
     *             Throw if a corrupted register occurs.
     * @throws GcqsQuerySystemException
     *             Throw if an error getting measures occurs.
     */
    private void generateReportPAI(final ICenMamReportPAIRequest.CenMamData cenMamReport,
        final CenMamGenerateReportPAIBeanOptions options, final ExecuteObject pObject)
        throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException,
        GcqsQuerySystemException {
        Hashtable htSummary = null; // Table with the plant summary.
        List vecReports = null; // Detail at report level.
        List vecHeaders = null; // Detail at header level.
        long loIdRepElem = 0; // Plant key.
        CenmamReportPaiHeader pHeader = null; // Report header.
        Date ldtDate = null; // Report date.

        loIdRepElem = cenMamReport.getIdRepElement();
        ldtDate = cenMamReport.getReportDate();

        // Obtain data from the value table.
        htSummary = CenMamGenerateReportPAIHelper.obtainDataFromMeasures(loIdRepElem, ldtDate, options, pObject);

        // Obtain the daily values.
        vecReports = obtainDailyValues(cenMamReport, htSummary, options, pObject);

        // Obtain the energy values.
        vecHeaders =
            CenmamReportPaiHeader.search(pObject.getConnection(), "id_rep_element = " + loIdRepElem + " "
                + "and date_report = to_date('"
                + SQLLanguageHelper.simpleDateToFullString(cenMamReport.getReportDate()) + "', "
                + "'yyyy-mm-dd hh24:mi:ss') ",
                "");
        // This flag must be set before obtainEnergyValues. Only _CASE_POW_TOT_3 reads it, and none
        // of the daily or monthly value steps before this line use that case.
        bAddDecimals = CenMamGenerateReportPAIService.applyAddParticleDecimals(cenMamReport.getReportDate());
        // Energy and volume columns are filled only when a header exists for that element and
        // date. Without one they keep their stored values.
        if (!vecHeaders.isEmpty()) {
            pHeader = (CenmamReportPaiHeader)vecHeaders.get(0);
            obtainEnergyValues(pHeader, vecReports, options, htSummary, pObject);
        }

        // This runs after the energy step and nulls the CO columns on every row, the total row
        // included. It depends only on isShowCO, not on RD815 mode.
        if (!options.isShowCO()) {
            for (Object oReport : vecReports) {
                CenmamReportPaiHistory pCenmamReportPaiHistory = (CenmamReportPaiHistory)oReport;
                pCenmamReportPaiHistory.setNullCConcen4();
                pCenmamReportPaiHistory.setNullCEEsp4();
                pCenmamReportPaiHistory.setNullCETotal4();
                pCenmamReportPaiHistory.setNullCPi4();
                pCenmamReportPaiHistory.update(pObject.getConnection());
            }
        }

    }

    /**
     * Calculate the energy values.
     * 
     * @param pHeader
     *            Input object of type CenmamReportPaiHeader.
     * @param vecReports
     *            Object of type CenmamReportPaiHistory.
     * @param options
     *            Parameters for PAI report.
     * @param pObject
     *            Object business parameters.
     * @param hashData
     *            table with the PAI values already calculates and stored in database.
     * @throws GcgcCorruptedRegisterException .
     * @throws SQLException .
     * @throws CenBusinessRuleException .
     */
    private static void obtainEnergyValues(final CenmamReportPaiHeader pHeader, final List vecReports,
        final CenMamGenerateReportPAIBeanOptions options, final Hashtable hashData, final ExecuteObject pObject)
        throws GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException {

        int intSize = 0; // Table size.
        CenmamReportPaiHistory pReport = null; // Report object.
        CenmamReportPaiHistory pReportSum = null; // Sum of reports object.
        CenmamReportPaiHeaderLiq pHeaderLiq = null; // Header header object.
        List vecHeader = null;

        intSize = vecReports.size();
        // Get month value.
        pReportSum = (CenmamReportPaiHistory)vecReports.get(intSize - 1);

        // The total row is excluded here and filled afterwards from the updated day rows by
        // obtainMonthSumEnergy.
        for (int i = 0; i < intSize - 1; i++) {
            pReport = (CenmamReportPaiHistory)vecReports.get(i);

            if (options.isNewPAI()) {
                readEnergyValues(pReport, hashData, options);
            } else {
                vecHeader =
                    CenmamReportPaiHeaderLiq.search(pObject.getConnection(), "id_report_pai = "
                        + pHeader.getIdReportPai(), null);
                // Without a liquidation header the day row keeps its previous energy columns but
                // is still written below.
                if (!vecHeader.isEmpty()) {
                    pHeaderLiq = (CenmamReportPaiHeaderLiq)vecHeader.get(0);
                    calculateEnergyValues(pReport, pReportSum, pHeader, pHeaderLiq, options);
                }
            } // End of if .

            // Update the report.
            pReport.update(pObject.getConnection());
        } // End of for.

        // Obtain the monthly sum of the energy columns.
        obtainMonthSumEnergy(pReportSum, vecReports, options);

        pReportSum.update(pObject.getConnection());
    }

    /**
     * Calculate the different energy values.
     * 
     * @param pReport
     *            Input object of type CenmamReportPaiHistory.
     * @param pReportSum
     *            Input object of type CenmamReportPaiHistory with the data sum of the month.
     * @param pHeader
     *            Input object of type CenmamReportPaiHeader.
     * @param pHeaderLiq
     *            Input object of type CenmamReportPaiHeaderLiq with header data.
     * @param options
     *            Parameters for PAI report.
     */
    private static void calculateEnergyValues(final CenmamReportPaiHistory pReport,
        final CenmamReportPaiHistory pReportSum, final CenmamReportPaiHeader pHeader,
        final CenmamReportPaiHeaderLiq pHeaderLiq, final CenMamGenerateReportPAIBeanOptions options) {

        Double doValue = null; // Calculate value.
        double dbTotal = 0;

        // A pollutant gets energy values only when both its concentration and the day energy are
        // non-zero, and it is not hidden in RD815 mode. Otherwise total and specific stay 0.
        if (Double.compare(pReport.getCConcen1(), 0d) != 0 && Double.compare(pReport.getCEnergy(), 0d) != 0
            && (!options.isRd815() || options.isShowSO2())) {
            doValue =
                CenMamGenerateReportPAIService.calculateEnergy(pReport.getCConcen1(), pReport.getCEnergy(), pReportSum
                    .getCEnergy(), pHeader, pHeaderLiq);
            dbTotal = doValue == null ? 0 : CenMamGenerateReportPAIService.formatValues(_CASE_POW_TOT_1, options, doValue);
            // The specific energy is derived from the rounded total, not the raw value. A total of
            // 2.5 over 500.0 gives 5.0.
            pReport.setCEEsp1(CenMamGenerateReportPAIService.formatValues(_CASE_POW_ESP_1, options, ((dbTotal * _ENERGY_CONSTANT) / pReport
                .getCEnergy())));
        } else {
            doValue = 0d;
            pReport.setCEEsp1(doValue);
        }

        pReport.setCETotal1(dbTotal);

        dbTotal = 0;

        if (Double.compare(pReport.getCConcen2(), 0d) != 0 && Double.compare(pReport.getCEnergy(), 0d) != 0
            && (!options.isRd815() || options.isShowNOX())) {
            doValue =
                CenMamGenerateReportPAIService.calculateEnergy(pReport.getCConcen2(), pReport.getCEnergy(), pReportSum
                    .getCEnergy(), pHeader, pHeaderLiq);
            dbTotal = doValue == null ? 0 : CenMamGenerateReportPAIService.formatValues(_CASE_POW_TOT_2, options, doValue);
            pReport.setCEEsp2(CenMamGenerateReportPAIService.formatValues(_CASE_POW_ESP_2, options, ((dbTotal * _ENERGY_CONSTANT) / pReport
                .getCEnergy())));
        } else {
            doValue = 0d;
            pReport.setCEEsp2(doValue);
        }
        pReport.setCETotal2(dbTotal);

        dbTotal = 0;

        if (Double.compare(pReport.getCConcen3(), 0d) != 0 && Double.compare(pReport.getCEnergy(), 0d) != 0
            && (!options.isRd815() || options.isShowPST())) {
            doValue =
                CenMamGenerateReportPAIService.calculateEnergy(pReport.getCConcen3(), pReport.getCEnergy(), pReportSum
                    .getCEnergy(), pHeader, pHeaderLiq);
            dbTotal = doValue == null ? 0 : CenMamGenerateReportPAIService.formatValues(_CASE_POW_TOT_3, options, doValue);
            pReport.setCEEsp3(CenMamGenerateReportPAIService.formatValues(_CASE_POW_ESP_3, options, ((dbTotal * _ENERGY_CONSTANT) / pReport
                .getCEnergy())));
        } else {
            doValue = 0d;
            pReport.setCEEsp3(doValue);
        }
        pReport.setCETotal3(dbTotal);

        dbTotal = 0;

        if (Double.compare(pReport.getCConcen4(), 0d) != 0 && Double.compare(pReport.getCEnergy(), 0d) != 0
            && (!options.isRd815() || options.isShowCO())) {
            doValue =
                CenMamGenerateReportPAIService.calculateEnergy(pReport.getCConcen4(), pReport.getCEnergy(), pReportSum
                    .getCEnergy(), pHeader, pHeaderLiq);
            dbTotal = doValue == null ? 0 : CenMamGenerateReportPAIService.formatValues(_CASE_POW_TOT_4, options, doValue);
            pReport.setCEEsp4(CenMamGenerateReportPAIService.formatValues(_CASE_POW_ESP_4, options, ((dbTotal * _ENERGY_CONSTANT) / pReport
                .getCEnergy())));
        } else {
            doValue = 0d;
            pReport.setCEEsp4(doValue);
        }
        pReport.setCETotal4(dbTotal);

        // Passing the 10^6 constant as the concentration cancels the final division. The result is
        // therefore quantity * day share * oxygen factor * stoichiometric volume.
        doValue = calculateEnergy(_VOLUME_CONSTANT, pReport.getCEnergy(), pReportSum.getCEnergy(), pHeader, pHeaderLiq);

        // The NaN check covers a month energy of 0, which gives 0 / 0. The volume is then stored
        // as 0.
        if ((doValue != null && !doValue.isNaN()) && (!options.isRd815() || options.isShowVolume())) {
            pReport.setVolume(CenMamGenerateReportPAIService.formatValues(_CASE_VOLUMEN, options, doValue));
        } else {
            pReport.setVolume(new Double(0));
        }
    }

    /**
     * Read the energy values from the stored PAI data.
     * 
     * @param pReport
     *            Input object of type CenmamReportPaiHistory.
     * @param hashData
     *            table with the PAI values already calculates and stored in database.
     * @param options
     *            Parameters for PAI report.
     * @throws CenBusinessRuleException .
     */
    private static void readEnergyValues(final CenmamReportPaiHistory pReport, final Hashtable hashData,
        final CenMamGenerateReportPAIBeanOptions options) throws CenBusinessRuleException {

        Timestamp ldtDateAux = null; // Auxiliar date for search a key.
        Calendar cal = Calendar.getInstance(); // For increment dates.
        CenMamInfoReports pInfoETotSO2 = null; // Report info object.
        CenMamInfoReports pInfoETotNOX = null; // Report info object.
        CenMamInfoReports pInfoETotPart = null; // Report info object.
        CenMamInfoReports pInfoETotCO = null; // Report info object.
        double dbETotSO2 = 0;
        double dbETotNOX = 0;
        double dbETotPart = 0;
        double dbETotCO = 0;

        // Set a current date.
        cal.setTime(pReport.getDateReport());

        // Increment a day.
        if (pReport.getDay() >= Integer.MIN_VALUE && pReport.getDay() <= Integer.MAX_VALUE) {
            cal.set(Calendar.DAY_OF_MONTH, (int)pReport.getDay());
        } else {
            Log.getInstance().error("Error: " + pReport.getDay() + " out of integer bounds");
            cal.set(Calendar.DAY_OF_MONTH, 1);
        }
        // This gives the same next-day key used by obtainDayValueConfig. For day 5 of the month
        // the stored energy totals are looked up at 00:00 of day 6.
        cal.add(Calendar.DAY_OF_YEAR, 1);
        ldtDateAux = new Timestamp(cal.getTime().getTime());

        // Obtain the information object for S02 emissions.
        if (options.isRd815() && !options.isShowSO2()) {
            pReport.setCEEsp1(0d);
            pReport.setCETotal1(0d);
        } else {
            pInfoETotSO2 = obtainInfoObject(ldtDateAux, CenMamShared.getPAIReportESO2(), hashData);
            dbETotSO2 =
                CenMamGenerateReportPAIService.formatValues(_CASE_POW_TOT_1, options, CenMamGenerateReportPAIService
                    .getDoubleValue(pInfoETotSO2));
            // A day with zero energy gets specific energy 0 instead of dividing by zero. Its total
            // is still stored.
            if (Double.compare(pReport.getCEnergy(), 0d) == 0) {
                pReport.setCEEsp1(0d);
            } else {
                pReport.setCEEsp1(CenMamGenerateReportPAIService.formatValues(_CASE_POW_ESP_1, options,
                    ((dbETotSO2 * _ENERGY_CONSTANT) / pReport.getCEnergy())));
            }
            pReport.setCETotal1(dbETotSO2);
        }

        // Obtain the information object for NOx emissions.
        if (options.isRd815() && !options.isShowNOX()) {
            pReport.setCEEsp2(0d);
            pReport.setCETotal2(0d);
        } else {
            pInfoETotNOX = obtainInfoObject(ldtDateAux, CenMamShared.getPAIReportENOX(), hashData);
            dbETotNOX =
                CenMamGenerateReportPAIService.formatValues(_CASE_POW_TOT_2, options, CenMamGenerateReportPAIService
                    .getDoubleValue(pInfoETotNOX));
            if (Double.compare(pReport.getCEnergy(), 0d) == 0) {
                pReport.setCEEsp2(0d);
            } else {
                pReport.setCEEsp2(CenMamGenerateReportPAIService.formatValues(_CASE_POW_ESP_2, options,
                    ((dbETotNOX * _ENERGY_CONSTANT) / pReport.getCEnergy())));
            }
            pReport.setCETotal2(dbETotNOX);
        }

        // Obtain the information object for Particles emissions.
        if (options.isRd815() && !options.isShowPST()) {
            pReport.setCEEsp3(0d);
            pReport.setCETotal3(0d);
        } else {
            pInfoETotPart = obtainInfoObject(ldtDateAux, CenMamShared.getPAIReportEPART(), hashData);
            dbETotPart =
                CenMamGenerateReportPAIService.formatValues(_CASE_POW_TOT_3, options, CenMamGenerateReportPAIService
                    .getDoubleValue(pInfoETotPart));
            if (Double.compare(pReport.getCEnergy(), 0d) == 0) {
                pReport.setCEEsp3(0d);
            } else {
                pReport.setCEEsp3(CenMamGenerateReportPAIService.formatValues(_CASE_POW_ESP_3, options,
                    ((dbETotPart * _ENERGY_CONSTANT) / pReport.getCEnergy())));
            }
            pReport.setCETotal3(dbETotPart);
        }

        // Obtain the information object for CO emissions.
        if (options.isRd815() && !options.isShowCO()) {
            pReport.setCEEsp4(0d);
            pReport.setCETotal4(0d);
        } else {
            pInfoETotCO = obtainInfoObject(ldtDateAux, CenMamShared.getPAIReportECO(), hashData);
            dbETotCO =
                CenMamGenerateReportPAIService.formatValues(_CASE_POW_TOT_4, options, CenMamGenerateReportPAIService
                    .getDoubleValue(pInfoETotCO));
            if (Double.compare(pReport.getCEnergy(), 0d) == 0) {
                pReport.setCEEsp4(0d);
            } else {
                pReport.setCEEsp4(CenMamGenerateReportPAIService.formatValues(_CASE_POW_ESP_4, options,
                    ((dbETotCO * _ENERGY_CONSTANT) / pReport.getCEnergy())));
            }
            pReport.setCETotal4(dbETotCO);
        }

    }

    /**
     * Calculate an energy value according to the next formula:
     * <p>
     * <code>
     * E = (C * Hi * (Potd / PotMes) * (20.9 / (20.9 - O2r)) * Vi) / 10^6
     * </code>
     * </p>
     * 
     * @param doConcen
     *            concentration value.
     * @param doEnergy
     *            generated energy.
     * @param doEnergySum
     *            energy sum.
     * @param pHeader
     *            header object.
     * @param pHeaderLiq
     *            header object.
     * @return the calculated value.
     */
    private static Double calculateEnergy(final double doConcen, final double doEnergy, final double doEnergySum,
        final CenmamReportPaiHeader pHeader, final CenmamReportPaiHeaderLiq pHeaderLiq) {
        double doVolumenEs = 0; // Stechiometric volume.
        Double doReturn = null; // Result.
        double doEnergyAux = 0;

        // Check null of modification data.
        if (!pHeaderLiq.isNullCarbon() && !pHeaderLiq.isNullHydrogen() && !pHeaderLiq.isNullNytrogen()
            && !pHeaderLiq.isNullOxygen() && !pHeaderLiq.isNullSulfur() && !pHeaderLiq.isNullQuantity()
            && !pHeader.isNullRefOxygen()) {

            // Calculate the stechiometric volume.
            doVolumenEs =
                0.209723d * pHeaderLiq.getHydrogen() + 0.088931d * pHeaderLiq.getCarbon() + 0.033172d
                * pHeaderLiq.getSulfur() + 0.007997d * pHeaderLiq.getNytrogen() - 0.026424d * pHeaderLiq.getOxygen();
            // Calculate the energy value.
            doEnergyAux =
                (doConcen * pHeaderLiq.getQuantity() * (doEnergy / doEnergySum)
                    * (20.9d / (20.9d - pHeader.getRefOxygen())) * doVolumenEs)
                    / _VOLUME_CONSTANT;

            doReturn = new Double(doEnergyAux);
        } else {
            doReturn = null;
        }

        return doReturn;

    } // End of method calculateEnergy.

    /**
     * Calculate the daily values.
     * 
     * @param cenMamReport
     *            Data parameters for the PAI.
     * @param hashData
     *            table with the PAI values already calculates and stored in database.
     * @param pObject
     *            Object business parameters.
     * @param options
     *            Parameters for PAI report.
     * @return An object of type List that corresponds to the generated dates.
     * @throws CenBusinessRuleException
     *             Throw if a business error occurs.
     * @throws SQLException
     *             Throw if an SQL error occurs.
     * @throws GcgcCorruptedRegisterException
     *             Throw if a corrupted register occurs.
     * @throws InvalidRequest
     *             Throw if an error getting measures occurs.
     * @throws GcqsQuerySystemException
     *             Throw if an error getting measures occurs.
     */
    private List obtainDailyValues(final ICenMamReportPAIRequest.CenMamData cenMamReport, final Hashtable hashData,
        final CenMamGenerateReportPAIBeanOptions options, final ExecuteObject pObject)
        throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest,
        GcqsQuerySystemException {

        long loIdRepElem = 0; // Key of the plant..
        int intDay = 1; // Days.
        long loOptimistLock = 0; // Optimist lock.
        Timestamp ldtDate = null; // Date..
        CenmamReportPaiHistory pCenmamReport = null; // Object report history.
        List vecReports = null; // Here is the information to store.
        Calendar cal = Calendar.getInstance(); // For increment dates.
        Calendar cal2 = Calendar.getInstance();

        // Initialize the vector.
        vecReports = new Vector<CenmamReportPaiHistory>(_INITIAL_SIZE);

        loIdRepElem = cenMamReport.getIdRepElement();
        loOptimistLock = cenMamReport.getOptimistLock();
        cal.setTime(cenMamReport.getReportDate());
        // Every history row of the month is stored with date_report on the first of the month and
        // is told apart by its day number. ldtDate below stays fixed at that date while cal walks
        // the days.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal2.setTime(cal.getTime());
        cal2.add(Calendar.MONTH, 1);

        ldtDate = new Timestamp(cal.getTime().getTime());

        // One row is built per calendar day of the report month, plus one total row when cal
        // reaches the first day of the next month. For April that is days 1 to 30 and then the
        // total row, 31 rows in all. The loop ends once cal has moved past the first of the next
        // month.
        do {
            // The total row replaces the day number with the shared total-row constant.
            // Calendar.equals compares both the instant and the calendar settings, and both
            // calendars are built the same way, so only the time decides the match.
            if (cal2.equals(cal)) {
                intDay = new Integer(CenMamShared.getPAIReportTotalRow());
            }
            // The row is built before it is added to vecReports. When the total row is built, the
            // list therefore holds only the day rows, which is what obtainMonthSum sums.
            pCenmamReport =
                buildDailyData(loIdRepElem, intDay, loOptimistLock, ldtDate, cal, hashData, vecReports, options,
                    pObject);

            // Update next day.
            cal.add(Calendar.DATE, 1);
            vecReports.add(pCenmamReport);

            intDay++;

        } while (cal2.after(cal) || cal2.equals(cal));

        return vecReports;
    }

    /**
     * Build the data for a report and insert it in the database.
     * 
     * @param loIdRepElem
     *            Plant key.
     * @param intDay
     *            Report date.
     * @param loOptimistLock
     *            Optimist lock.
     * @param ldtDate
     *            Report date.
     * @param cal
     *            Report calendar.
     * @param hashData
     *            table with the PAI values already calculates and stored in database.
     * @param vecReports
     *            All the reports for the same month.
     * @param options
     *            Parameters for PAI report.
     * @param pObject
     *            Object business parameters.
     * @return the built report.
     * @throws CenBusinessRuleException
     *             Throw if a business error occurs.
     * @throws SQLException
     *             Throw if an SQL error occurs.
     * @throws GcgcCorruptedRegisterException
     *             Throw if a corrupted register occurs.
     * @throws GcqsQuerySystemException
     *             Throw if an error getting measures occurs.
     * @throws InvalidRequest
     *             Throw if an error getting measures occurs.
     */
    private CenmamReportPaiHistory buildDailyData(final long loIdRepElem, final int intDay, final long loOptimistLock,
        final Timestamp ldtDate, final Calendar cal, final Hashtable hashData, final List vecReports,
        final CenMamGenerateReportPAIBeanOptions options, final ExecuteObject pObject)
        throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, GcqsQuerySystemException,
        InvalidRequest {

        CenmamReportPaiHistory pCenmamReport = null;
        Timestamp ldtCalcDate = null; // Date of calc.
        boolean booInsert = false; // Defines if the time will be inserted of the time will be updated.

        // Read the register.
        pCenmamReport = readExistingReport(loIdRepElem, ldtDate, intDay, pObject);

        // If there isn't register create a new register.
        if (pCenmamReport == null) {
            pCenmamReport = new CenmamReportPaiHistory();
            pCenmamReport.newId(pObject.getConnection());
            pCenmamReport.setIdRepElement(loIdRepElem);
            pCenmamReport.setDateReport(new java.sql.Date(ldtDate.getTime()));
            pCenmamReport.setDay(intDay);
            // Define that the record must be inserted.
            booInsert = true;
        }

        // The total row takes the monthly aggregates of the day rows. Every other row reads its
        // own day's data.
        if (intDay == new Integer(CenMamShared.getPAIReportTotalRow()).intValue()) {
            // Obtain the monthly sum of the energy columns.
            obtainMonthSum(pCenmamReport, vecReports, options);
        } else {
            // The sum of day is important for the calculation of the hours PAI. A day is checked until 23:00:00 to 00:00:00 (next day).
            // That is a day is [23:00:00 - 00:00:00] and not [00:00:00 - 23:00:00].
            ldtCalcDate = new Timestamp(cal.getTime().getTime());

            // Validate the day.
            if (options.isNewPAI()) {
                obtainDayValueConfig(ldtCalcDate, pCenmamReport, hashData, options);
            } else {
                obtainDayValue(ldtCalcDate, pCenmamReport, hashData, options);
            }
        }

        // Insert the date if the record must be inserted.
        if (booInsert) {
            pCenmamReport.setCreateDateExtended(new java.sql.Date(new Date().getTime()));
            pCenmamReport.setOptimistLock(1);
        }

        // Update the audit columns.
        pCenmamReport.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
        pCenmamReport.setUpdateUser(Long.toString(pObject.getSession().getUser().getId()));
        pCenmamReport.setUpdateProgram(getClass().getName());

        // Inserts or update the record.
        if (booInsert) {
            pCenmamReport.insert(pObject.getConnection());
        } else {
            // The same request lock value is applied to every existing row of the month.
            pCenmamReport.setOptimistLock(loOptimistLock);
            pCenmamReport.update(pObject.getConnection());
        }

        return pCenmamReport;
    }

    /**
     * Obtain the values for a day. The program searches information at different keys. Once the information from all the keys has been obtained, the
     * program searches the values in the table of stored measures.
     * 
     * @param ldtDateSearch
     *            Sum date (day is till 23.00.00 of the day to 00.00.00 of the next day).
     * @param pCenmamReport
     *            Data report for day.
     * @param hashData
     *            table with the PAI values already calculates and stored in database.
     * @param options
     *            Parameters for PAI report.
     * @throws SQLException
     *             If an SQL error occurs.
     * @throws CenBusinessRuleException
     *             If a business error occurs.
     * @throws GcqsQuerySystemException
     *             Throw if an error getting measures occurs.
     * @throws InvalidRequest
     *             Throw if an error getting measures occurs.
     */
    private static void obtainDayValue(final Timestamp ldtDateSearch, final CenmamReportPaiHistory pCenmamReport,
        final Hashtable hashData, final CenMamGenerateReportPAIBeanOptions options)
        throws SQLException, CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException {

        Double doValuePower = null; // Power sum.
        Double doValueContSO2 = null; // Concentration sum.
        Double doValueContNOX = null; // Concentration sum.
        Double doValueContPart = null; // Concentration sum.
        Double doValueContCO = null; // Concentration sum.
        Timestamp ldtDateAux = null; // Auxiliar date for search a key.
        long loNumPAI = 0; // Number of PAI hours.
        long loNumPAISO2 = 0; // Number of PAI hours for S02 emission.
        long loNumPAINOX = 0; // Number of PAI hours for NOx emission.
        long loNumPAIPart = 0; // Number of PAI hours for particles emission.
        long loNumPAICO = 0; // Number of PAI hours for CO emission.
        Calendar cal = Calendar.getInstance(); // For increment dates.
        // Report info object for power.
        CenMamInfoReports pInfoPower = null;
        CenMamInfoReports pInfoMinTech = null; // Report info object for minimim technologic.
        CenMamInfoReports pInfoSO2 = null; // Report info object for S02 emission.
        CenMamInfoReports pInfoNOX = null; // Report info object for NOx emission.
        CenMamInfoReports pInfoPart = null; // Report info object for particles emission.
        CenMamInfoReports pInfoCO = null; // Report info object for CO emission.

        // Set a current date.
        cal.setTime(ldtDateSearch);

        // Obtain for 24 hours the power and generation data.
        for (int i = 0; i < _NUM_OF_HOURS; i++) {

            // Increment a hour.
            cal.add(Calendar.HOUR, 1);

            // Obtain an object from the table HashTable.
            ldtDateAux = new Timestamp(cal.getTime().getTime());

            // Obtain the information objects.
            pInfoPower = obtainInfoObject(ldtDateAux, CenMamShared.getPAIReportPower(), hashData);
            pInfoMinTech = obtainInfoObject(ldtDateAux, CenMamShared.getPAIReportMinTec(), hashData);
            pInfoSO2 = obtainInfoObject(ldtDateAux, CenMamShared.getPAIReportSO2(), hashData);
            pInfoNOX = obtainInfoObject(ldtDateAux, CenMamShared.getPAIReportNOX(), hashData);
            pInfoPart = obtainInfoObject(ldtDateAux, CenMamShared.getPAIReportParticle(), hashData);
            pInfoCO = obtainInfoObject(ldtDateAux, CenMamShared.getPAIReportCO(), hashData);

            // Validate if the hour is a PAI hour.
            if (isPAIHour(pInfoPower, pInfoMinTech)) {
                // PAI hours are counted even when the power value is null. That cannot happen
                // here, because isPAIHour already rejected a null power.
                loNumPAI += 1;
                if (doValuePower == null) {
                    if (pInfoPower.getCorrValue() != null) {
                        doValuePower = new Double(pInfoPower.getCorrValue().doubleValue());
                    }
                } else {
                    if (pInfoPower.getCorrValue() != null) {
                        doValuePower = new Double(doValuePower.doubleValue() + pInfoPower.getCorrValue().doubleValue());
                    }
                }

                // Validate if the hour is a PI hour.
                if (isPIHour(pInfoSO2)) {
                    loNumPAISO2 += 1;
                    if (doValueContSO2 == null) {
                        // isPIHour already rejects a null value, so the first value can be unboxed
                        // directly.
                        doValueContSO2 = new Double(pInfoSO2.getCorrValue().doubleValue());
                    } else {
                        if (pInfoSO2.getCorrValue() != null) {
                            doValueContSO2 = new Double(doValueContSO2.doubleValue() + pInfoSO2.getCorrValue());
                        }
                    }
                } // End of if.

                // Validate the other emissions for this hour.
                if (isPIHour(pInfoNOX)) {
                    loNumPAINOX += 1;
                    if (doValueContNOX == null) {
                        doValueContNOX = new Double(pInfoNOX.getCorrValue().doubleValue());
                    } else {
                        if (pInfoNOX.getCorrValue() != null) {
                            doValueContNOX = new Double(doValueContNOX.doubleValue() + pInfoNOX.getCorrValue());
                        }
                    }
                } // End of if.
                if (isPIHour(pInfoPart)) {
                    loNumPAIPart += 1;
                    if (doValueContPart == null) {
                        doValueContPart = new Double(pInfoPart.getCorrValue().doubleValue());
                    } else {
                        if (pInfoPart.getCorrValue() != null) {
                            doValueContPart = new Double(doValueContPart.doubleValue() + pInfoPart.getCorrValue());
                        }
                    }
                } // End of if.
                if (isPIHour(pInfoCO)) {
                    loNumPAICO += 1;
                    if (doValueContCO == null) {
                        doValueContCO = new Double(pInfoCO.getCorrValue().doubleValue());
                    } else {
                        if (pInfoCO.getCorrValue() != null) {
                            doValueContCO = new Double(doValueContCO.doubleValue() + pInfoCO.getCorrValue());
                        }
                    }
                } // End of if.
            } // End of if.
        } // End of for.

        // Teniendo los datos procedemos a establecerlos en el objeto.
        pCenmamReport.setCPai(loNumPAI);
        if (doValuePower == null) {
            doValuePower = new Double(0);
            pCenmamReport.setCPot(doValuePower);
        } else {
            // doValuePower is non-null only after at least one PAI hour, so loNumPAI is never zero
            // in this branch. With PAI hours of 100, 110 and 120, cPot is 110.
            pCenmamReport.setCPot(CenMamGenerateReportPAIService.formatValues(_CASE_POT, options, doValuePower
                / loNumPAI));
        }
        // Energy is the sum of power over PAI hours only. The example above gives 330.0. With no
        // PAI hours, both energy and cPot are 0.
        pCenmamReport.setCEnergy(CenMamGenerateReportPAIService.formatValues(_CASE_POWER, options, doValuePower));

        // In RD815 mode a hidden pollutant gets concentration 0 and PI hours 0, whatever the
        // hourly data holds.
        if (options.isRd815() && !options.isShowSO2()) {
            pCenmamReport.setCConcen1(0d);
            pCenmamReport.setCPi1(0);
        } else {
            if (doValueContSO2 == null) {
                doValueContSO2 = new Double(0);
                pCenmamReport.setCConcen1(doValueContSO2);
            } else {
                // The concentration is the mean over that pollutant's PI hours, which are counted
                // only inside PAI hours. It is not a mean over all 24 hours.
                pCenmamReport.setCConcen1(CenMamGenerateReportPAIService.formatValues(_CASE_CONC_1, options,
                    (doValueContSO2 / loNumPAISO2)));
            }
            pCenmamReport.setCPi1(loNumPAISO2);
        }

        if (options.isRd815() && !options.isShowNOX()) {
            pCenmamReport.setCConcen2(0d);
            pCenmamReport.setCPi2(0);
        } else {
            if (doValueContNOX == null) {
                doValueContNOX = new Double(0);
                pCenmamReport.setCConcen2(doValueContNOX);
            } else {
                pCenmamReport.setCConcen2(CenMamGenerateReportPAIService.formatValues(_CASE_CONC_2, options,
                    (doValueContNOX / loNumPAINOX)));
            }
            pCenmamReport.setCPi2(loNumPAINOX);
        }

        if (options.isRd815() && !options.isShowPST()) {
            pCenmamReport.setCConcen3(0d);
            pCenmamReport.setCPi3(0);
        } else {
            if (doValueContPart == null) {
                doValueContPart = new Double(0);
                pCenmamReport.setCConcen3(doValueContPart);
            } else {
                pCenmamReport.setCConcen3(CenMamGenerateReportPAIService.formatValues(_CASE_CONC_3, options,
                    (doValueContPart / loNumPAIPart)));
            }
            pCenmamReport.setCPi3(loNumPAIPart);
        }
        if (options.isRd815() && !options.isShowCO()) {
            pCenmamReport.setCConcen4(0d);
            pCenmamReport.setCPi4(0);
        } else {
            if (doValueContCO == null) {
                doValueContCO = new Double(0);
                pCenmamReport.setCConcen4(doValueContCO);
            } else {
                pCenmamReport.setCConcen4(CenMamGenerateReportPAIService.formatValues(_CASE_CONC_4, options, (doValueContCO / loNumPAICO)));
            }
            pCenmamReport.setCPi4(loNumPAICO);
        }

        // This runs after the concentrations are set, so a day with too few PI hours keeps its PI
        // count but shows concentration 0.
        compareHourPItoPAI(pCenmamReport, options);
    } // End of method obtainDayValue.

    /**
     * Compares the PI hours of each pollutant with the PAI hours of the same day. The concentration of a pollutant is
     * set to 0 when its PI hours are lower than 75% of the PAI hours or are more than 3 hours below them.
     * 
     * @param pCenmamReport
     *            values report object to be compared in each PAI
     * @param options
     *            Parameters for PAI report.
     */
    public static void compareHourPItoPAI(final CenmamReportPaiHistory pCenmamReport,
        final CenMamGenerateReportPAIBeanOptions options) {
        double porc75hourPai = 0, porc75 = 0.75;
        long difHour = 0;

        // Calculate 75% of PAIs hours.
        porc75hourPai = porc75 * pCenmamReport.getCPai();

        Log.getInstance().trace("horas PAI: " + pCenmamReport.getCPai() + " --> 75%" + porc75hourPai);
        difHour = pCenmamReport.getCPai() - pCenmamReport.getCPi1();
        // Condition : cPI1 < 75% pAI or ((pai-pi) >3) --> concentration set to 0.
        if ((pCenmamReport.getCPi1() < porc75hourPai) || (difHour > 3)) {
            pCenmamReport.setCConcen1(0);
        }
        difHour = pCenmamReport.getCPai() - pCenmamReport.getCPi2();
        // Condition : cPI2 < 75% pAI or ((pai-pi) >3) --> concentration set to 0.
        if ((pCenmamReport.getCPi2() < porc75hourPai) || (difHour > 3)) {
            pCenmamReport.setCConcen2(0);
        }

        // PI3(PST) and PI4(CO)
        difHour = pCenmamReport.getCPai() - pCenmamReport.getCPi3();
        if ((pCenmamReport.getCPi3() < porc75hourPai) || (difHour > 3)) {
            pCenmamReport.setCConcen3(0);
        }

        difHour = pCenmamReport.getCPai() - pCenmamReport.getCPi4();
        if ((pCenmamReport.getCPi4() < porc75hourPai) || (difHour > 3)) {
            pCenmamReport.setCConcen4(0);
        }

    }// End of method compareHourPItoPAI.

    /**
     * Obtain the PAI information according to the lists of plant parameters.
     * 
     * @param ldtDateSearch
     *            Sum date (day is till 23.00.00 of the day to 00.00.00 of the next day).
     * @param pCenmamReport
     *            Data report for day.
     * @param hashData
     *            table with the PAI values already calculates and stored in database.
     * @param options
     *            Parameters for PAI report.
     * @throws SQLException
     *             If an SQL error occurs.
     * @throws CenBusinessRuleException
     *             If a business error occurs.
     * @throws GcqsQuerySystemException
     *             If an error getting measures occurs.
     * @throws InvalidRequest
     *             If an error getting measures occurs.
     */
    private static void obtainDayValueConfig(final Timestamp ldtDateSearch, final CenmamReportPaiHistory pCenmamReport,
        final Hashtable hashData, final CenMamGenerateReportPAIBeanOptions options)
        throws SQLException, CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException {

        Timestamp ldtDateAux = null; // Auxiliar date for search a key.
        long loNumPAI = 0; // Number of PAI hours.
        long loNumPAISO2 = 0; // Number of PAI hours for S02 emission.
        long loNumPAINOX = 0; // Number of PAI hours for NOx emission.
        long loNumPAIPart = 0; // Number of PAI hours for particles emission.
        long loNumPAICO = 0; // Number of PAI hours for CO emission.
        double dbPower = 0; // sumatorio Power.
        double dbPot = 0; // Promedio POT.
        double dbConcenSO2 = 0; // Concentracion S02.
        double dbConcenNOx = 0; // Concentracion NOx.
        double dbConcenPST = 0; // Concentracion de Particulas.
        double dbConcenCO = 0; // Concentracion de CO.
        double dbVolumen = 0; // Volumen.

        Calendar cal = Calendar.getInstance(); // For increment dates.
        // Report info object for power.
        CenMamInfoReports pInfoPower = null;
        CenMamInfoReports pInfoSO2 = null; // Report info object for S02 emission.
        CenMamInfoReports pInfoNOX = null; // Report info object for NOx emission.
        CenMamInfoReports pInfoPart = null; // Report info object for particles emission.
        CenMamInfoReports pInfoCO = null; // Report info object for CO emission.
        CenMamInfoReports pInfoPAI = null; // Report info object for PAI emission.
        CenMamInfoReports pInfoPISO2 = null; // Report info object for PI S02 emission.
        CenMamInfoReports pInfoPINOX = null; // Report info object for PI NOx emission.
        CenMamInfoReports pInfoPIPart = null; // Report info object for PI Particles emission.
        CenMamInfoReports pInfoPICO = null; // Report info object for PI CO emission.
        CenMamInfoReports pInfoPot = null; // Report info object for POT emission.
        CenMamInfoReports pInfoVolumen = null; // Report info object for volume.

        // Set a current date.
        cal.setTime(ldtDateSearch);

        // Increment a day.
        cal.add(Calendar.DAY_OF_YEAR, 1);

        // Obtain an object from the table HashTable.
        ldtDateAux = new Timestamp(cal.getTime().getTime());

        // Obtain the information objects.
        pInfoPot = obtainInfoObject(ldtDateAux, CenMamShared.getPAIReportPower(), hashData);
        pInfoSO2 = obtainInfoObject(ldtDateAux, CenMamShared.getPAIReportSO2(), hashData);
        pInfoNOX = obtainInfoObject(ldtDateAux, CenMamShared.getPAIReportNOX(), hashData);
        pInfoPart = obtainInfoObject(ldtDateAux, CenMamShared.getPAIReportParticle(), hashData);
        pInfoCO = obtainInfoObject(ldtDateAux, CenMamShared.getPAIReportCO(), hashData);

        pInfoPAI = obtainInfoObject(ldtDateAux, CenMamShared.getPAIReportPAI(), hashData);
        pInfoPISO2 = obtainInfoObject(ldtDateAux, CenMamShared.getPAIReportPISO2(), hashData);
        pInfoPINOX = obtainInfoObject(ldtDateAux, CenMamShared.getPAIReportPINOX(), hashData);
        pInfoPIPart = obtainInfoObject(ldtDateAux, CenMamShared.getPAIReportPIPART(), hashData);
        pInfoPICO = obtainInfoObject(ldtDateAux, CenMamShared.getPAIReportPICO(), hashData);

        pInfoPower = obtainInfoObject(ldtDateAux, CenMamShared.getPAIReportEnergy(), hashData);
        pInfoVolumen = obtainInfoObject(ldtDateAux, CenMamShared.getPAIReportVolume(), hashData);

        // Using generic values or calculate values according to different references in hashTable.
        loNumPAI = getLongValue(pInfoPAI);
        loNumPAISO2 = getLongValue(pInfoPISO2);
        loNumPAINOX = getLongValue(pInfoPINOX);
        loNumPAIPart = getLongValue(pInfoPIPart);
        loNumPAICO = getLongValue(pInfoPICO);

        dbPower = formatValues(_CASE_POWER, options, getDoubleValue(pInfoPower));
        dbPot = formatValues(_CASE_POT, options, getDoubleValue(pInfoPot));
        dbConcenSO2 = formatValues(_CASE_CONC_1, options, getDoubleValue(pInfoSO2));
        dbConcenNOx = formatValues(_CASE_CONC_2, options, getDoubleValue(pInfoNOX));
        dbConcenPST = formatValues(_CASE_CONC_3, options, getDoubleValue(pInfoPart));
        dbConcenCO = formatValues(_CASE_CONC_4, options, getDoubleValue(pInfoCO));
        dbVolumen = formatValues(_CASE_VOLUMEN, options, getDoubleValue(pInfoVolumen));

        pCenmamReport.setCPai(loNumPAI);
        pCenmamReport.setCPot(dbPot);
        pCenmamReport.setCEnergy(dbPower);

        if (options.isRd815() && !options.isShowSO2()) {
            pCenmamReport.setCConcen1(0d);
            pCenmamReport.setCPi1(0);
        } else {
            pCenmamReport.setCConcen1(dbConcenSO2);
            pCenmamReport.setCPi1(loNumPAISO2);
        }

        if (options.isRd815() && !options.isShowNOX()) {
            pCenmamReport.setCConcen2(0d);
            pCenmamReport.setCPi2(0);
        } else {
            pCenmamReport.setCConcen2(dbConcenNOx);
            pCenmamReport.setCPi2(loNumPAINOX);
        }

        if (options.isRd815() && !options.isShowPST()) {
            pCenmamReport.setCConcen3(0d);
            pCenmamReport.setCPi3(0);
        } else {
            pCenmamReport.setCConcen3(dbConcenPST);
            pCenmamReport.setCPi3(loNumPAIPart);
        }

        if (options.isRd815() && !options.isShowCO()) {
            pCenmamReport.setCConcen4(0d);
            pCenmamReport.setCPi4(0);
        } else {
            pCenmamReport.setCConcen4(dbConcenCO);
            pCenmamReport.setCPi4(loNumPAICO);
        }

        if (options.isRd815() && !options.isShowVolume()) {
            pCenmamReport.setVolume(0d);
        } else {
            pCenmamReport.setVolume(dbVolumen);
        }

        compareHourPItoPAI(pCenmamReport, options);
    } // End of method obtainDayValueConfig.

    /**
     * Secure cast from CenMamInfoReports valReport to long returned value.
     * 
     * @param valReport
     *            a CenMamInfoReports object to be parsed into Long value
     * @return a long secure value ( if returns 0 then notice valReport has not value )
     */
    private static long getLongValue(final CenMamInfoReports valReport) {
        long val = 0;

        // A missing info object, a null value and a stored 0 all give 0, so callers cannot tell
        // "no data" from a real zero.
        if ((valReport != null) && (valReport.getCorrValue() != null) && (valReport.getCorrValue().longValue() != 0L)) {
            val = valReport.getCorrValue().longValue();
        } else {
            val = 0;
        }

        return val;
    }

    /**
     * Secure cast from CenMamInfoReports valReport to Double returned value.
     * 
     * @param valReport
     *            a CenMamInfoReports object to be parsed into Double value
     * @return a Double secure value ( if returns 0 then notice valReport has not value )
     */
    private static double getDoubleValue(final CenMamInfoReports valReport) {
        double val = 0;

        // Same rule as getLongValue: a missing entry and a stored 0.0 both give 0.
        if ((valReport != null) && (valReport.getCorrValue() != null)
            && (Double.compare(valReport.getCorrValue().doubleValue(), 0d) != 0)) {
            val = valReport.getCorrValue();
        } else {
            val = 0;
        }

        return val;
    }

    /**
     * Obtain the monthly sum of every column.
     * 
     * @param pCenmamReport
     *            The report object to be updated with the columns sum.
     * @param vecReports
     *            A <code>List</code> of <code>CenmamReportPaiHistory</code> containing all reports.
     * @param options
     *            Parameters for PAI report.
     * @throws SQLException
     *             If an SQL error occurs.
     * @throws CenBusinessRuleException
     *             Throw if a business error occurs.
     * 
     */
    private static void obtainMonthSum(final CenmamReportPaiHistory pCenmamReport, final List vecReports,
        final CenMamGenerateReportPAIBeanOptions options) throws SQLException, CenBusinessRuleException {

        long loSize = 0;
        CenmamReportPaiHistory pReportAux = null; // Auxiliar report object.
        long loCPai = 0;
        long loCPaiCon1 = 0;
        long loCPaiCon2 = 0;
        long loCPaiCon3 = 0;
        long loCPaiCon4 = 0;
        long loCPi1 = 0;
        long loCPi2 = 0;
        long loCPi3 = 0;
        long loCPi4 = 0;
        double doCPot = 0;
        double doCEnergy = 0;
        double dbAux = 0; // Auxiliar double value.
        double doCCon1 = 0;
        double doCCon2 = 0;
        double doCCon3 = 0;
        double doCCon4 = 0;

        if (vecReports != null) {
            loSize = vecReports.size();
        }

        for (int i = 0; i < loSize; i++) {
            pReportAux = (CenmamReportPaiHistory)vecReports.get(i);

            if (pReportAux != null) {
                // cPot is a mean weighted by PAI hours. A day with cPot 300 over 20 hours and a
                // day with 150 over 10 hours give (6000 + 1500) / 30 = 250.
                doCPot += pReportAux.getCPot() * pReportAux.getCPai();
                loCPai += pReportAux.getCPai();
                doCEnergy += pReportAux.getCEnergy();

                // For a hidden pollutant the counters are reset on every day, so the total row
                // always ends with 0 PI hours and concentration 0.
                if (options.isRd815() && !options.isShowSO2()) {
                    loCPi1 = 0;
                    doCCon1 = 0;
                } else {
                    loCPi1 += pReportAux.getCPi1();
                    dbAux = pReportAux.getCPai() * pReportAux.getCConcen1();
                    doCCon1 += dbAux;
                    // Only days with a positive concentration add to the divisor. Days at 20 hours
                    // and 100 plus 10 hours and 0 give 2000 / 20 = 100, not 2000 / 30.
                    if (dbAux > 0) {
                        loCPaiCon1 += pReportAux.getCPai();
                    }
                } // End of if.

                if (options.isRd815() && !options.isShowNOX()) {
                    loCPi2 = 0;
                    doCCon2 = 0;
                } else {
                    loCPi2 += pReportAux.getCPi2();
                    dbAux = pReportAux.getCPai() * pReportAux.getCConcen2();
                    doCCon2 += dbAux;
                    if (dbAux > 0) {
                        loCPaiCon2 += pReportAux.getCPai();
                    }
                } // End of if.

                if (options.isRd815() && !options.isShowPST()) {
                    loCPi3 = 0;
                    doCCon3 = 0;
                } else {
                    loCPi3 += pReportAux.getCPi3();
                    dbAux = pReportAux.getCPai() * pReportAux.getCConcen3();
                    doCCon3 += dbAux;
                    if (dbAux > 0) {
                        loCPaiCon3 += pReportAux.getCPai();
                    }
                } // End of if.

                if (options.isRd815() && !options.isShowCO()) {
                    loCPi4 = 0;
                    doCCon4 = 0;
                } else {
                    loCPi4 += pReportAux.getCPi4();
                    dbAux = pReportAux.getCPai() * pReportAux.getCConcen4();
                    doCCon4 += dbAux;
                    if (dbAux > 0) {
                        loCPaiCon4 += pReportAux.getCPai();
                    }
                } // End of if.
            }
        } // End of for.

        // With no PAI hours in the month, or no day with a positive concentration, the raw sum
        // stays. Both are 0 in that case, so no division by zero occurs.
        if (loCPai != 0) {
            doCPot = doCPot / loCPai;
        }
        if (loCPaiCon1 != 0) {
            doCCon1 = doCCon1 / loCPaiCon1;
        }
        if (loCPaiCon2 != 0) {
            doCCon2 = doCCon2 / loCPaiCon2;
        }
        if (loCPaiCon3 != 0) {
            doCCon3 = doCCon3 / loCPaiCon3;
        }
        if (loCPaiCon4 != 0) {
            doCCon4 = doCCon4 / loCPaiCon4;
        }
        // Update Pot,Pai,Energy as is the oficial values regarding others
        pCenmamReport.setCPai(loCPai);
        pCenmamReport.setCPot(CenMamGenerateReportPAIService.formatValues(_CASE_POT, options, doCPot));
        pCenmamReport.setCEnergy(CenMamGenerateReportPAIService.formatValues(_CASE_POWER, options, doCEnergy));
        pCenmamReport.setCPi1(loCPi1);
        pCenmamReport.setCConcen1(CenMamGenerateReportPAIService.formatValues(_CASE_CONC_1, options, doCCon1));
        pCenmamReport.setCPi2(loCPi2);
        pCenmamReport.setCConcen2(CenMamGenerateReportPAIService.formatValues(_CASE_CONC_2, options, doCCon2));
        pCenmamReport.setCPi3(loCPi3);
        pCenmamReport.setCConcen3(CenMamGenerateReportPAIService.formatValues(_CASE_CONC_3, options, doCCon3));
        pCenmamReport.setCPi4(loCPi4);
        pCenmamReport.setCConcen4(CenMamGenerateReportPAIService.formatValues(_CASE_CONC_4, options, doCCon4));
    } // End of method obtainMonthSum.

    /**
     * Obtain the monthly sum of the energy columns.
     * 
     * @param pReport
     *            The object to be updated with the columns sum.
     * @param vecReports
     *            A <code>List</code> of <code>CenmamReportPaiHistory</code> containing all reports.
     * @param options
     *            Parameters for PAI report.
     */
    private static void obtainMonthSumEnergy(final CenmamReportPaiHistory pReport, final List vecReports,
        final CenMamGenerateReportPAIBeanOptions options) {

        long loSize = 0; // Size of vector.
        CenmamReportPaiHistory pReportAux = null; // Auxiliar report object.
        double doCEnergy1 = 0;
        double doCEnergy2 = 0;
        double doCEnergy3 = 0;
        double doCEnergy4 = 0;
        double doCEnergyE1 = 0;
        double doCEnergyE2 = 0;
        double doCEnergyE3 = 0;
        double doCEnergyE4 = 0;
        double doVolumen = 0;

        if (vecReports != null) {
            loSize = vecReports.size();
        }

        // The bound stops one short so that the total row, which is last, is not added into its
        // own sums.
        for (int i = 0; i < loSize - 1; i++) {
            pReportAux = (CenmamReportPaiHistory)vecReports.get(i);

            if (pReportAux != null) {
                // Monthly totals are sums of the already rounded daily totals, and are rounded
                // again below.
                doCEnergy1 += formatValues(_CASE_POW_TOT_1, options, pReportAux.getCETotal1());
                doCEnergyE1 += formatValues(_CASE_POW_ESP_1, options, pReportAux.getCEEsp1());

                doCEnergy2 += formatValues(_CASE_POW_TOT_2, options, pReportAux.getCETotal2());
                doCEnergyE2 += formatValues(_CASE_POW_ESP_2, options, pReportAux.getCEEsp2());

                doCEnergy3 += formatValues(_CASE_POW_TOT_3, options, pReportAux.getCETotal3());
                doCEnergyE3 += formatValues(_CASE_POW_ESP_3, options, pReportAux.getCEEsp3());

                doCEnergy4 += formatValues(_CASE_POW_TOT_4, options, pReportAux.getCETotal4());
                doCEnergyE4 += formatValues(_CASE_POW_ESP_4, options, pReportAux.getCEEsp4());

                doVolumen += pReportAux.getVolume();

                Log.getInstance().trace("doCEnergy1 " + pReportAux.getCETotal1());
                Log.getInstance().trace("doCEnergy2 " + pReportAux.getCETotal2());
                Log.getInstance().trace("doCEnergy3 " + pReportAux.getCETotal3());
                Log.getInstance().trace("doCEnergy4 " + pReportAux.getCETotal4());
            }
        } // End of for.

        // Summarize the total energies obtained in the month.
        pReport.setCETotal1(formatValues(_CASE_POW_TOT_1, options, doCEnergy1));
        pReport.setCETotal2(formatValues(_CASE_POW_TOT_2, options, doCEnergy2));
        pReport.setCETotal3(formatValues(_CASE_POW_TOT_3, options, doCEnergy3));
        pReport.setCETotal4(formatValues(_CASE_POW_TOT_4, options, doCEnergy4));

        // Recalculate the especific energies of the month.
        if (!pReport.isNullCEnergy() && Double.compare(pReport.getCEnergy(), 0d) != 0) {
            doCEnergyE1 = (_ENERGY_CONSTANT * doCEnergy1) / pReport.getCEnergy();
            doCEnergyE2 = (_ENERGY_CONSTANT * doCEnergy2) / pReport.getCEnergy();
            doCEnergyE3 = (_ENERGY_CONSTANT * doCEnergy3) / pReport.getCEnergy();
            doCEnergyE4 = (_ENERGY_CONSTANT * doCEnergy4) / pReport.getCEnergy();
        }

        pReport.setCEEsp1(formatValues(_CASE_POW_ESP_1, options, doCEnergyE1));
        pReport.setCEEsp2(formatValues(_CASE_POW_ESP_2, options, doCEnergyE2));
        pReport.setCEEsp3(formatValues(_CASE_POW_ESP_3, options, doCEnergyE3));
        pReport.setCEEsp4(formatValues(_CASE_POW_ESP_4, options, doCEnergyE4));

        pReport.setVolume(CenMamGenerateReportPAIService.formatValues(_CASE_VOLUMEN, options, doVolumen));
    } // End of method obtainMonthSumEnergy.

    /**
     * Obtain an information object from a hash with key <code>[nombre_parametro] fecha</code>.
     * 
     * @param ldtDateSearch
     *            date of search.
     * @param strParam
     *            parameter of search.
     * @param hashData
     *            A table of <code>CenMamInfoReports</code> containing all the measured parameters.
     * @return the information object or null if cannot obtain one.
     */
    private static CenMamInfoReports obtainInfoObject(final Timestamp ldtDateSearch, final String strParam,
        final Hashtable hashData) {

        CenMamInfoReports pInfo = null; // Information object.
        String strKey = null; // String for key search.

        strKey = strParam + " " + SQLLanguageHelper.simpleDateToFullString(ldtDateSearch);

        pInfo = (CenMamInfoReports)hashData.get(strKey);

        return pInfo;
    } // End of method obtainInfoObject.

    /**
     * Read an existing report on the database.
     * 
     * @param loIdRepElem
     *            Plant key to read.
     * @param ldtDate
     *            Report date to read.
     * @param intDay
     *            Report day.
     * @param pObject
     *            Object business parameters.
     * @return the report read or <code>null</code> if there isn't one.
     * @throws SQLException
     *             Throw if an SQL error occurs.
     * @throws CenBusinessRuleException
     *             Throw if a business error occurs.
     */
    private static CenmamReportPaiHistory readExistingReport(final long loIdRepElem, final Timestamp ldtDate,
        final int intDay, final ExecuteObject pObject) throws SQLException, CenBusinessRuleException {

        CenmamReportPaiHistory pCenmamReport = null; // Result.
        List vecResult = null; // Search result.

        // A row is identified by element, month date (the first of the month) and day. The first
        // match is used if several exist.
        vecResult =
            CenmamReportPaiHistory.search(pObject.getConnection(), "id_rep_element = " + loIdRepElem
                + " and date_report = " + "to_date('"
                + SQLLanguageHelper.simpleDateToFullString(ldtDate) + "', "
                + "'yyyy-mm-dd hh24:mi:ss') and day = " + intDay, "");

        // Take the first object of the cector.
        if (!vecResult.isEmpty()) {
            pCenmamReport = (CenmamReportPaiHistory)vecResult.get(0);
        }

        return pCenmamReport;
    } // End of method readExistingReport.

    /**
     * This method validate if a value info is pi hour. This validation is done through checking this is with different list of value codes database.
     * 
     * @param pInfo
     *            object with information concern to values db, not to config db
     * @return returns true if the value is PI,else return false
     * @throws CenBusinessRuleException
     *             on Operation exception
     */
    private static boolean isPIHour(final CenMamInfoReports pInfo) throws CenBusinessRuleException {
        boolean booResult = false;

        // Check null values.
        if (pInfo != null && pInfo.getCorrValue() != null
            && vvecValCodesPart.contains(pInfo.getIdValidationCode())) {
            booResult = true;
        }
        return booResult;
    }

    /**
     * This method validate if a value info is pai hour. This validation is done through checking this is with different list of value codes database.
     * 
     * @param pInfoPower
     *            object with information concern to values db, related with energy value.
     * @param pInfoMinTech
     *            object with information concern to values db, related with minimum technologic value.
     * 
     * @return returns true if the value is PAI,else return false
     * @throws CenBusinessRuleException
     *             on Operation exception
     */
    private static boolean isPAIHour(final CenMamInfoReports pInfoPower, final CenMamInfoReports pInfoMinTech)
        throws CenBusinessRuleException {
        boolean booResult = false;

        // Check null values.
        if (pInfoPower != null && pInfoMinTech != null && pInfoPower.getCorrValue() != null
            && pInfoMinTech.getCorrValue() != null) {
            // An hour is a PAI hour only when the power value's validation code is in the power
            // list and the power is at least the technical-minimum value for the same hour. A
            // missing power value or a missing minimum never counts.
            if (vvecValCodesPower.contains(pInfoPower.getIdValidationCode())
                && pInfoPower.getCorrValue() >= pInfoMinTech.getCorrValue()) {
                booResult = true;
            }
        }
        return booResult;
    }

    /**
     * Obtain the mea configuration for a plant id given.
     * 
     * @param cenMamReport
     *            input object ICenMamReportPAIResult.CenMamData .
     * @param options
     *            Parameters for PAI report.
     * @param pObject
     *            Object business parameters.
     * 
     * @return the list PAIs
     */
    private List checkMeaConfigPAI(final ICenMamReportPAIRequest.CenMamData cenMamReport,
        final CenMamGenerateReportPAIBeanOptions options, final ExecuteObject pObject) throws CenBusinessRuleException,
        InvalidRequest, GcqsQuerySystemException, SQLException {

        List vecResult = null; // Search result.
        Object[][] obQueryValue = null; // parameter for query system call.
        String[] idParam = null;
        String strMethodName = null;

        // Generate the measurement search object to get the measurements obtained from the source.

        if (options.isRd815()) {
            idParam = new String[4];
            idParam[3] = CenMamShared.getPAIReportECO();
        } else {
            idParam = new String[3];
        }

        idParam[0] = CenMamShared.getPAIReportESO2();
        idParam[1] = CenMamShared.getPAIReportENOX();
        idParam[2] = CenMamShared.getPAIReportEPART();

        obQueryValue = new Object[1][3];
        obQueryValue[0][0] = new Long(cenMamReport.getIdRepElement());
        obQueryValue[0][1] = new Long(CenMamShared.getIdReportPAI());
        obQueryValue[0][2] = idParam;

        strMethodName = "CENMAM_REPORT_GET_MEASURES_BY_PARAM_MTD";

        // Call the query system.
        final List vecQS =
            CenMamVerifications.callQuerySystem(obQueryValue, strMethodName, pObject.getSession().getUser().getName(),
                pObject.getSession().getLanguage().getLanguageCode(), pObject.getSession().getCountry()
                    .getCountryCode(), pObject.getSession().getUser().getId(), pObject.getSession().getProfile()
                    .getId(), pObject.getBundle(), pObject.getConnection());

        // Check the return of the query system.
        if (vecQS != null) {
            vecResult = (List)vecQS.get(0);
        }

        return vecResult;

    } // End of method checkMeaConfigPAI.

    /**
     * Obtain the mea configuration for a plant id given. If the id exists the program uses the new algorithm configure by the user
     * 
     * @param cenMamReport
     *            input object ICenMamReportPAIResult.CenMamData .
     * @param options
     *            Parameters for PAI report.
     * @param pObject
     *            Object business parameters.
     * 
     * @return the list PAIs
     */
    private List checkPAIOptions(final ICenMamReportPAIRequest.CenMamData cenMamReport,
        final CenMamGenerateReportPAIBeanOptions options, final ExecuteObject pObject) throws CenBusinessRuleException,
        InvalidRequest, GcqsQuerySystemException, SQLException {

        List vecResult = null; // Search result.
        String stQuery = null;
        Map<Long, Boolean> hashParameters = null;
        List<CenmamRepConfMeaPai> vParameterPai = null;

        // Check modality of plant.
        // According to the plant search the data of the header table,
        // depending on the informed fields show SO2, NOX, particles. (RD815_MEA_PAI_CONFIG)
        Vector vCenmamRepConfElementPai =
            CenmamRepConfElementPai.search(pObject.getConnection(), "ID_REP_ELEMENT = "
                + cenMamReport.getIdRepElement() + " AND RD815 = 1", null);

        if (vCenmamRepConfElementPai != null && !vCenmamRepConfElementPai.isEmpty()) {
            // 2. If exist add parameters on table (CENMAM_REPORT_CONF_ELEMENT_PAI)
            // In the case of being in the table and the RD815 column is one, show / hide the parameters indicated by the
            // CENMAM_REPORT_CONF_MEASURES (Parameters:
            // SO2,NOX,PST, Measures:CO, POT (always shown), Volume:)
            CenmamRepConfElementPai repPai = (CenmamRepConfElementPai)vCenmamRepConfElementPai.get(0);
            options.setRd815(repPai.getRd815());

            // Search the current configuration of the parameters in the table:
            stQuery =
                "id_rep_measures in (select id_rep_measures from "
                    + " cenmam_report_conf_measures where id_rep_element = " + cenMamReport.getIdRepElement() + ")";

            vParameterPai = CenmamRepConfMeaPai.search(pObject.getConnection(), stQuery, null);
            hashParameters = new HashMap<Long, Boolean>();

            // If two rows share a parameter key, the later one overwrites the earlier in the map.
            for (int i = 0; i < vParameterPai.size(); i++) {
                final Long key = vParameterPai.get(i).getIdParameterPai();
                final Boolean value = vParameterPai.get(i).getVisible();
                hashParameters.put(key, value);
            }
            // 3. Check values to draw the parameter
            checkParameters(hashParameters, options);
        }

        // 4. Check if the plant has the PAI measures configured.
        vecResult = checkMeaConfigPAI(cenMamReport, options, pObject);

        // Any configured measure switches generation to the stored-value path
        // (obtainDayValueConfig and readEnergyValues). An empty or null result keeps the hourly
        // path.
        if (vecResult != null && !vecResult.isEmpty()) {
            options.setNewPAI(true);
        } else {
            options.setNewPAI(false);
        }

        // Check if the report is from thermic
        if (cenMamReport.getIsTermica() != null && cenMamReport.getIsTermica().intValue() != 1) {
            options.setTermica(false);
        } else {
            options.setTermica(true);
        }

        return vecResult;

    } // End of method checkPAIOptions.

    /**
     * 1. Check values to draw the parameter
     * 
     * Check the values in HashMap
     * 
     * @param hashParameters
     *            visibility of each parameter by parameter key.
     * @param options
     *            Parameters for pai report.
     */
    private static void checkParameters(final Map<Long, Boolean> hashParameters,
        final CenMamGenerateReportPAIBeanOptions options) throws CenBusinessRuleException {
        // 1. Parameters: SO2,NOX,PST On
        // 2. Measures:CO ON
        // 3. Parameters: Volume ON

        // SO2 Parameter
        Long lKey = null;
        // The keys must parse as numbers, otherwise Long.parseLong throws NumberFormatException. A
        // parameter absent from the map leaves its option unchanged.
        lKey = Long.parseLong(CenMamShared.getPAIReportSO2());
        if (hashParameters.containsKey(lKey)) {
            options.setShowSO2(hashParameters.get(lKey));
        }

        // NOX Parameter
        lKey = Long.parseLong(CenMamShared.getPAIReportNOX());
        if (hashParameters.containsKey(lKey)) {
            options.setShowNOX(hashParameters.get(lKey));
        }

        // PST Parameter
        lKey = Long.parseLong(CenMamShared.getPAIReportParticle());
        if (hashParameters.containsKey(lKey)) {
            options.setShowPST(hashParameters.get(lKey));
        }

        // CO Parameter
        lKey = Long.parseLong(CenMamShared.getPAIReportCO());
        if (hashParameters.containsKey(lKey)) {
            options.setShowCO(hashParameters.get(lKey));
        }

        // Volume Parameter
        lKey = Long.parseLong(CenMamShared.getPAIReportVolume());
        if (hashParameters.containsKey(lKey)) {
            options.setShowVolume(hashParameters.get(lKey));
        }

    }

    /**
     * Applies the rounding depending on the configuration chosen by the user
     * 
     * @param iTipo
     *            kind of value to round.
     * @param options
     *            Parameters for PAI report.
     * @param dbValue
     *            value to round.
     * @return the rounded value.
     */
    private static double formatValues(final int iTipo, final CenMamGenerateReportPAIBeanOptions options,
        final double dbValue) {
        double dbReturn = 0;

        dbReturn = dbValue;
        // Termica reports use fewer decimals. For example, concentrations use 0 decimals there and
        // 2 otherwise, and specific energies use 2 and 4 (5 for particles).
        switch (iTipo) {
            case _CASE_POT:
                dbReturn = roundDouble(dbValue, 0);
                break;
            case _CASE_POWER:
                dbReturn = roundDouble(dbValue, 1);
                break;
            case _CASE_CONC_1: // Concentratio so2
                if (options.isTermica()) {
                    dbReturn = roundDouble(dbValue, 0);
                } // No more DEC if its termica
                else {
                    dbReturn = roundDouble(dbValue, 2);
                }
                break;
            case _CASE_POW_ESP_1: // E.ESP so2
                if (options.isTermica()) {
                    dbReturn = roundDouble(dbValue, 2);
                }// No more DEC if its termica
                else {
                    dbReturn = roundDouble(dbValue, 4);
                }
                break;
            case _CASE_POW_TOT_1:// E.Total SO2
                if (options.isTermica()) {
                    dbReturn = roundDouble(dbValue, 1);
                }// No more DEC if its termica
                else {
                    dbReturn = roundDouble(dbValue, 3);
                }
                break;
            case _CASE_CONC_2: // Concentration NOX
                if (options.isTermica()) {
                    dbReturn = roundDouble(dbValue, 0);
                }// No more DEC if its termica
                else {
                    dbReturn = roundDouble(dbValue, 2);
                }
                break;
            case _CASE_POW_ESP_2: // E.Esp mensual NOX
                if (options.isTermica()) {
                    dbReturn = roundDouble(dbValue, 2);
                }// No more DEC if its termica
                else {
                    dbReturn = roundDouble(dbValue, 4);
                }
                break;
            case _CASE_POW_TOT_2:
                if (options.isTermica()) {
                    dbReturn = roundDouble(dbValue, 1);
                }// No more DEC if its termica
                else {
                    dbReturn = roundDouble(dbValue, 3);
                }
                break;
            case _CASE_CONC_3: // Concentration PST
                if (options.isTermica()) {
                    dbReturn = roundDouble(dbValue, 0);
                }// No more DEC if its termica
                else {
                    dbReturn = roundDouble(dbValue, 2);
                }
                break;
            case _CASE_POW_ESP_3: // E.Esp mensual PST
                if (options.isTermica()) {
                    dbReturn = roundDouble(dbValue, 2);
                }// No more DEC if its termica
                else {
                    dbReturn = roundDouble(dbValue, 5);
                }
                break;
            case _CASE_POW_TOT_3:
                if (options.isTermica()) { // DEC if its termica
                    // For termica reports dated on or after the configured date, particle totals
                    // keep 2 decimals instead of 1.
                    dbReturn = bAddDecimals.booleanValue() ? roundDouble(dbValue, 2) : roundDouble(dbValue, 1);
                } else {
                    dbReturn = roundDouble(dbValue, 5);
                }
                break;
            case _CASE_VOLUMEN:
                dbReturn = roundDouble(dbValue, 0);
                break;
            case _CASE_CONC_4:
                if (options.isTermica()) {
                    dbReturn = roundDouble(dbValue, 0);
                }// No more DEC if its termica
                else {
                    dbReturn = roundDouble(dbValue, 2);
                }
                break;
            case _CASE_POW_ESP_4: // E.Esp mensual CO
                if (options.isTermica()) {
                    dbReturn = roundDouble(dbValue, 2);
                }// No more DEC if its termica
                else {
                    dbReturn = roundDouble(dbValue, 4);
                }
                break;
            case _CASE_POW_TOT_4:
                if (options.isTermica()) {
                    dbReturn = roundDouble(dbValue, 1);
                }// No more DEC if its termica
                else {
                    dbReturn = roundDouble(dbValue, 3);
                }
                break;
            // An unknown case returns the value unrounded.
            default:
                break;
        }

        return dbReturn;
    }

    /**
     * Applies the rounding by the indicated decimals
     * 
     * @param dbValue
     *            value to round.
     * @param nDec
     *            number of decimals.
     * @return the rounded value.
     */
    private static double roundDouble(final double dbValue, final int nDec) {
        // This rounds half toward positive infinity: 12.345 at 1 decimal gives 12.3, and -2.5 at 0
        // decimals gives -2.0. A NaN input becomes 0.0 because Math.round(NaN) is 0.
        return (Math.round(dbValue * Math.pow(10, nDec)) / Math.pow(10, nDec));
    }

    /**
     * Check if the day PAI will be added an additional particle decimal digit
     * 
     * @param daFecha
     *            report date.
     * @return true if the report date is not before the configured date.
     * @throws CenBusinessRuleException
     *             Throw if a business error occurs.
     */
    private static Boolean applyAddParticleDecimals(final Date daFecha) throws CenBusinessRuleException {
        Boolean lbReturn = Boolean.FALSE;
        Date daFechaImp = null;

        daFechaImp = CenMamDateHelper.convertStringToDate(CenMamShared.getDateForParticleDecimalsPAI());

        // The report date equal to the configured date also counts.
        if (!daFecha.before(daFechaImp)) {
            lbReturn = true;
        }

        return lbReturn;
    }

    protected Result getResult(ExecuteObject pObject) throws CenBusinessRuleException {
        return ((Result)pObject.getBusinessObject());
    }

    /**
     * These are loaded on every execution in executeBusinessImpl. They hold the validation codes
     * that accept an hour as PAI (power) or PI (every pollutant).
     */
    private static List vvecValCodesPower = null;
    private static List vvecValCodesPart = null;

    private static final int _NUM_OF_HOURS = 24; // Hours of the day.
    /**
     * The specific energy is total * 1000 / energy.
     */
    private static final int _ENERGY_CONSTANT = 1000;
    /**
     * This is the 10^6 divisor of the energy formula. It is also passed as the concentration to
     * obtain the volume.
     */
    private static final int _VOLUME_CONSTANT = 1000000;

    private static final int _INITIAL_SIZE = 100; // Initial size for vectors.
    // CASE CONSTANTS.
    private static final int _CASE_POT = 1;
    private static final int _CASE_POWER = 2;
    private static final int _CASE_CONC_1 = 3;
    private static final int _CASE_POW_ESP_1 = 4;
    private static final int _CASE_POW_TOT_1 = 5;
    private static final int _CASE_CONC_2 = 6;
    private static final int _CASE_POW_ESP_2 = 7;
    private static final int _CASE_POW_TOT_2 = 8;
    private static final int _CASE_CONC_3 = 9;
    private static final int _CASE_POW_ESP_3 = 10;
    private static final int _CASE_POW_TOT_3 = 11;
    private static final int _CASE_VOLUMEN = 12;
    private static final int _CASE_CONC_4 = 13;
    private static final int _CASE_POW_ESP_4 = 14;
    private static final int _CASE_POW_TOT_4 = 15;
    private static final String _ERROR_GENERATING_PAI_REPORT = "ErrorGeneratingPAIReport";

    /**
     * Set per report in generateReportPAI. It is read only for _CASE_POW_TOT_3 in termica mode.
     */
    private static Boolean bAddDecimals = Boolean.FALSE;
}
