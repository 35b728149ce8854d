/*
 * Builds lists of measures to recalculate, each with a date range, and sends them to one of three
 * places: the measure calculation engine through an XML request, the Excel calculator, or a queue
 * for later calculation. Measures are read from CENBDT_MEASURES_RECALC by getMeasures. The range
 * comes from one of three sources: a filter period's end-date formula normalized to whole years,
 * per-measure start and end formulas in batch mode, or explicit request dates widened by one
 * period of each measure's periodicity. recalcMeasuresBDM always takes the XML route, while
 * recalcMeasuresExcel uses a configuration constant to choose between immediate Excel calculation
 * and queuing. Database reads and commits go through the connection held by CenRqHeaderData; the
 * Excel and queuing paths commit it themselves, but the public onlineRecalcBDM leaves the commit
 * to its caller.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.bdm.domain.CenBdiMedidas;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiAssignForToMeasurementHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiBeDoneCalculationData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmExcelCalcHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmExcelCalcOpt;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmExcelCalcReturnData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmFillAuxTableData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmMeaCalcAttrsHelper;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiExecuteCalcRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtMeasuresRecalc;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgMeasuresRecalcRequest;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMed;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.report.persistence.CenbdtFilterPeriod;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Result;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Helper to recalculate measures in BDM and Excel, either online or in batch.
 */
public class CenBdiRecalcMeasuresHelper {

    private static final String CL = "\" ";
    /**
     * Key of the configuration constant read by getMeasuresRecalcOnline; a value of "true" in any
     * letter case turns on immediate recalculation for the Excel path.
     */
    private static final String BDI_IG_MEASURES_RECALC_ONLINE = "BDI_IG_measures_recalc_online";

    /**
     * 
     * @param iType
     * @param header
     * @param szFilterPeriod
     * @return
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     * @throws SQLException
     */
    public static List getMeasures(final int iType, final CenRqHeaderData header,
            final String szFilterPeriod) throws CenBusinessRuleException, InvalidRequest,
            SQLException {
        List lstMeasures = null;
        String sCondition = null;

        // The filter text is appended right after the closing parenthesis with nothing in between,
        // so it must carry its own connector and leading space. For example, iType 2 and filter "
        // AND X" give "COD_TYPE in (2) AND X". Null or empty filter text selects by type alone.
        if (szFilterPeriod != null && !szFilterPeriod.equals("")) {
            sCondition = "COD_TYPE in (" + iType + ")"
                    + szFilterPeriod;
            Log.getInstance().trace("Consulta en CENBDT_MEASURES_RECALC: " + sCondition);
            lstMeasures = CenbdtMeasuresRecalc.search(header.getConn(), sCondition, null);
        } else {
            sCondition = "COD_TYPE in (" + iType + ")";
            Log.getInstance().trace("Consulta en CENBDT_MEASURES_RECALC: " + sCondition);
            lstMeasures = CenbdtMeasuresRecalc.search(header.getConn(), sCondition, null);
        }
        return lstMeasures;
    }

    /**
     *
     * Method to calculate the measures in BDI.
     *
     * @param request
     * @param lstMedAttrMed
     * @throws InvalidRequest
     * @throws BusinessRuleException
     */
    private static void calcMeasuresBDM(final ICenBdiIgMeasuresRecalcRequest request,
            final List lstMedAttrMed) throws InvalidRequest, BusinessRuleException {
        // Unpacks session, authority, user id and name, language and country from the request so
        // the public overload can build the XML header from plain strings.
        calcMeasuresBDM(request.getSessionId(), request.getSessionAuthorityId(), request.getUser()
                .getId(), request.getUser().getName(), request.getLanguage().getLanguageCode(),
                request.getCountry().getCountryCode(), lstMedAttrMed);
    }

    /**
     *
     * Method to calculate the measures in BDI.
     *
     * @param strSession
     * @param strAuthId
     * @param loUserid
     * @param strName
     * @param strLangCode
     * @param strCounCode
     * @param lstMedAttrMed
     * @throws InvalidRequest
     * @throws BusinessRuleException
     */
    public static void calcMeasuresBDM(String strSession, String strAuthId, long loUserid,
            String strName, String strLangCode, String strCounCode, final List lstMedAttrMed)
            throws InvalidRequest, BusinessRuleException {
        CenbdmMedicionesAttrMed mAux = null;
        Result result = null;
        CenBdiExecuteCalcRequestDOMImpl requestdomimp = null;
        CenBdiMedidas cenbdimedidas = null;
        StringBuffer sbXML = null;
        String stHead = null;
        String stBody = null;

        // A null or empty list sends no request at all, so calling this with nothing to calculate
        // is a no-op.
        if (lstMedAttrMed != null && !lstMedAttrMed.isEmpty()) {
            cenbdimedidas = new CenBdiMedidas();
            sbXML = new StringBuffer(100);
            // The header carries the caller's identity and locale as attributes of the content
            // element. The values are concatenated in as given, and the content is declared as
            // ISO-8859-1.
            stHead = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><content method=\"CenBdmExecuteCalc\" sessionId=\""
                    + strSession
                    + "\" "
                    + "authorityId=\""
                    + strAuthId
                    + "\" "
                    + "user=\""
                    + loUserid
                    + "\" "
                    + "userName=\""
                    + strName
                    + "\" "
                    + "language=\""
                    + strLangCode
                    + "\" "
                    + "country=\"" + strCounCode + "\">";

            sbXML.append(stHead);

            // Emits one Execute element per measure, in list order, with a fixed execution mode of
            // 3. TodasFechas and OverlapType are both 0, and the range comes from the element's
            // start and end dates.
            for (int i = 0; i < lstMedAttrMed.size(); i++) {
                mAux = (CenbdmMedicionesAttrMed) lstMedAttrMed.get(i);
                stBody = "<Execute>" + "<Exec_Mode>3</Exec_Mode>" + "<Cod_Measure>"
                        + mAux.getCodMedida() + "</Cod_Measure>" + "<Fecha_Ini>"
                        + mAux.getFechaDesde() + "</Fecha_Ini>" + "<Fecha_Fin>"
                        + mAux.getFechaHasta() + "</Fecha_Fin>"
                        + "<TodasFechas>0</TodasFechas><OverlapType>0</OverlapType>" + "</Execute>";

                sbXML.append(stBody);
            }
            sbXML.append("</content>");
            // The assembled text is parsed back into a DOM because CenBdiExecuteCalcRequestDOMImpl
            // is built from a DOM, not from a string.
            requestdomimp = new CenBdiExecuteCalcRequestDOMImpl(DOMHelper.stringToDOM(sbXML
                    .toString()));
            // All measures go to the engine in a single execute call, so they share one request
            // and one Result.
            result = cenbdimedidas.execute(requestdomimp);
            result.toString();
        }
    }

    /**
     *
     * Return the first or last day of the year of the given date, shifted by iAddYear years.
     *
     * @param dtAux
     * @param bLastDay
     * @param iAddYear
     * @return
     */
    public static Date buildDate(final java.util.Date dtAux, final boolean bLastDay,
            final int iAddYear) {
        Calendar cal = null;

        // Works on a Calendar in the default time zone, starting from the given instant; the input
        // date itself is not modified.
        cal = Calendar.getInstance();
        cal.setTimeInMillis(dtAux.getTime());
        // Si fecha fin la ponemos al 31 de diciembre
        if (bLastDay) {
            // Month is set before the day, so the 31st is always valid. For example, 2023-06-15
            // with bLastDay true becomes 2023-12-31.
            cal.set(Calendar.MONTH, Calendar.DECEMBER);
            cal.set(Calendar.DATE, 31);
        } else { // Si fecha inicio la ponemos al 01 de enero
            // Day of year 1 moves any date to January 1 of its own year. For example, 2023-06-15
            // becomes 2023-01-01.
            cal.set(Calendar.DAY_OF_YEAR, 1);
        }
        // The year shift is applied after the day is fixed. For example, 2023-06-15 with bLastDay
        // false and iAddYear -1 yields 2022-01-01, and with bLastDay true and iAddYear 0 yields
        // 2023-12-31.
        cal.add(Calendar.YEAR, iAddYear); // Desplazamos iAddYear años

        // Clearing the time fields makes the result midnight of that day. This way, two calls on
        // different instants of the same day give equal dates.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return new Date(cal.getTimeInMillis());
    }

    /**
     *
     * Return list CenbdmMedicionesAttrMed.
     *
     * @param idFilterPeriod
     * @param lstMeasures
     * @param iAddYear
     * @param header
     * @param boBatch
     * @return
     * @throws InvalidRequest
     * @throws SQLException
     * @throws BusinessRuleException
     */
    public static List buildAttrMed(final long idFilterPeriod, final List lstMeasures,
            final int iAddYear, final CenRqHeaderData header, final boolean boBatch)
            throws InvalidRequest, SQLException, BusinessRuleException {
        Timestamp tsAux = null;
        Timestamp tsAuxIni = null;
        Timestamp tsAuxFin = null;
        Date dtInitDate = null;
        Date dtEndDate = null;
        ArrayList lstAttrMed = null;
        CenbdmMedicionesAttrMed attrMed = null;
        CenbdtMeasuresRecalc mRec = null;
        CenbdtFilterPeriod pFilterPer = null;

        // lstMeasures must not be null; its size is read here before any branch.
        lstAttrMed = new ArrayList(lstMeasures.size());
        pFilterPer = CenbdtFilterPeriod.read(header.getConn(), idFilterPeriod);
        // The pending-calculation attribute code and value are looked up once per call and then
        // stamped on every element built below.
        long loAttrCode = CenBdmMeaCalcAttrsHelper.getPendingCalcAttrCode(header, 0);
        String stAttrValor = CenBdmMeaCalcAttrsHelper.getPendingCalcAttrValue(header, 0);

        // Outside batch mode, every measure shares one range taken from the filter period. If no
        // filter period with that id is found, the list comes back empty.
        if (!boBatch) {

            if (pFilterPer != null) {
                // The filter period's end-date formula is evaluated against the current time to
                // get the reference date whose year defines the range.
                tsAux = CenBdiDateFunctionsHelper.obtainDateInFormula(pFilterPer.getCodForDateEnd(),
                        new Timestamp(new java.util.Date().getTime()), header.getConn(),
                        header.getErrBundle());

                // The start is January 1 of the reference year shifted by iAddYear, and the end is
                // December 31 of the reference year itself. For example, a reference of 2024-03-10
                // with iAddYear -1 gives 2023-01-01 to 2024-12-31, and with iAddYear 0 gives
                // 2024-01-01 to 2024-12-31.
                dtInitDate = buildDate(tsAux, false, iAddYear);
                dtEndDate = buildDate(tsAux, true, 0);
                // The sign of iAddYear only chooses the log label: callers pass 0 for BDM and -1
                // for Excel.
                if (iAddYear >= 0) {
                    // Fechas para calculo de medidas BDM
                    Log.getInstance().trace("Fecha Inicio BDM: " + dtInitDate);
                    Log.getInstance().trace("Fecha Fin BDM: " + dtEndDate);
                } else { // Fechas para calculo de medidas Excel
                    Log.getInstance().trace("Fecha Inicio Excel: " + dtInitDate);
                    Log.getInstance().trace("Fecha Fin Excel: " + dtEndDate);
                }
                Log.getInstance().trace("Medidas a recalcular: " + lstMeasures.size());
                for (int i = 0; i < lstMeasures.size(); i++) {
                    mRec = (CenbdtMeasuresRecalc) lstMeasures.get(i);
                    attrMed = new CenbdmMedicionesAttrMed();
                    attrMed.setCodMedida(mRec.getCodMedida());
                    attrMed.setFechaDesde(dtInitDate);
                    attrMed.setFechaHasta(dtEndDate);

                    attrMed.setCodAttr(loAttrCode);
                    attrMed.setValor(stAttrValor);

                    lstAttrMed.add(attrMed);
                }
            }
        } else {
            // Obtenemos fechas desde la tabla de recalculo
            Log.getInstance().trace("Medidas a recalcular: " + lstMeasures.size());
            // In batch mode each measure gets its own range from the start and end formulas stored
            // on its recalc row.
            for (int i = 0; i < lstMeasures.size(); i++) {
                mRec = (CenbdtMeasuresRecalc) lstMeasures.get(i);

                // Both formulas are evaluated against the current time before the null check
                // below, so this happens even for rows whose codes are null.
                tsAuxIni = CenBdiDateFunctionsHelper.obtainDateInFormula(mRec.getCodForDateIni(),
                        new Timestamp(new java.util.Date().getTime()), header.getConn(),
                        header.getErrBundle());
                tsAuxFin = CenBdiDateFunctionsHelper.obtainDateInFormula(mRec.getCodForDateFin(),
                        new Timestamp(new java.util.Date().getTime()), header.getConn(),
                        header.getErrBundle());
                // Si ambas fórmulas son nulas usamos el año actual
                if (mRec.isNullCodForDateIni() && mRec.isNullCodForDateFin()) {
                    // When both formula codes are null, the range runs from January 1 of the
                    // current year to January 1 of the next year. For example, run in 2024, it
                    // gives 2024-01-01 to 2025-01-01.
                    tsAux = new Timestamp(new java.util.Date(System.currentTimeMillis()).getTime());
                    dtInitDate = buildDate(tsAux, false, 0);
                    dtEndDate = buildDate(tsAux, false, 1);
                } else { // Fechas obtenidas de las fórmulas
                    // Formula results are used as they come, keeping their day and converting to
                    // java.sql.Date without year normalization, unlike buildCalcData's batch
                    // branch.
                    dtInitDate = new Date(tsAuxIni.getTime());
                    dtEndDate = new Date(tsAuxFin.getTime());
                }

                attrMed = new CenbdmMedicionesAttrMed();
                attrMed.setCodMedida(mRec.getCodMedida());
                attrMed.setFechaDesde(dtInitDate);
                attrMed.setFechaHasta(dtEndDate);

                attrMed.setCodAttr(loAttrCode);
                attrMed.setValor(stAttrValor);
                lstAttrMed.add(attrMed);
            }
        }
        return lstAttrMed;
    }

    /**
     *
     * Method to recalculate measures online in BDM.
     *
     * @param strSession
     * @param strAuthId
     * @param loUserid
     * @param strName
     * @param strLangCode
     * @param strCounCode
     * @param lstMeasures
     * @param loFilterPeriodo
     * @param header
     * @param boBatch
     * @throws InvalidRequest
     * @throws BusinessRuleException
     * @throws SQLException
     */
    public static void onlineRecalcBDM(String strSession, String strAuthId, long loUserid,
            String strName, String strLangCode, String strCounCode, final List lstMeasures,
            final long loFilterPeriodo, final CenRqHeaderData header, final boolean boBatch)
            throws InvalidRequest, BusinessRuleException, SQLException {
        CenBdmFillAuxTableData fillAuxTableData = null;
        List lstMedAttrMed = null;

        fillAuxTableData = new CenBdmFillAuxTableData();
        fillAuxTableData.setOnLine(false);
        // Always uses iAddYear 0, so the non-batch range is exactly the reference year. This
        // method does not commit; the caller owns the transaction.
        lstMedAttrMed = buildAttrMed(loFilterPeriodo, lstMeasures, 0, header, boBatch);
        calcMeasuresBDM(strSession, strAuthId, loUserid, strName, strLangCode, strCounCode,
                lstMedAttrMed);
    }

    /**
     *
     * Method to recalculate measures online in Excel.
     *
     * @param loFilterPeriod
     * @param lstMeasures
     * @param header
     * @param bBatch
     * @throws InvalidRequest
     * @throws BusinessRuleException
     * @throws SQLException
     */
    public static void onlineRecalcExcel(final long loFilterPeriod, final List lstMeasures,
            final CenRqHeaderData header, final boolean bBatch) throws InvalidRequest,
            BusinessRuleException, SQLException {
        CenBdmExcelCalcOpt options = null;
        List lstMedAttrMed = null;
        CenBdmExcelCalcReturnData returnData = null;

        options = new CenBdmExcelCalcOpt();
        options.setOnLine(false);
        // iAddYear -1 pulls the start back one year, so Excel recalculation covers the previous
        // and current years of the filter period's reference date.
        lstMedAttrMed = buildAttrMed(loFilterPeriod, lstMeasures, -1, header, bBatch);
        // Runs the Excel calculation directly on the built list. The calculated and not-calculated
        // results read just after are not acted on here.
        returnData = CenBdmExcelCalcHelper.calculate(header, lstMedAttrMed, options);
        returnData.getCalculated();
        returnData.getNotCalculated();
        // Commits the connection from the header, making everything done on it so far in this
        // request permanent.
        header.getConn().commit();
    }

    /**
     *
     * Method to batch recalculation measure in Excel.
     *
     * @param loFilterPeriodo
     * @param lstMeasures
     * @param iAddYear
     * @param header
     * @param bBatch
     * @throws InvalidRequest
     * @throws SQLException
     * @throws BusinessRuleException
     */
    public static void batchRecalc(long loFilterPeriodo, final List lstMeasures,
            final int iAddYear, final CenRqHeaderData header, final boolean bBatch)
            throws InvalidRequest, SQLException, BusinessRuleException {
        List lstData = null;

        // Instead of calculating now, the measures are turned into pending-calculation records
        // that CenBdiAssignForToMeasurementHelper stores.
        lstData = buildCalcData(loFilterPeriodo, lstMeasures, iAddYear, header, bBatch);
        if (lstData != null) {
            CenBdiAssignForToMeasurementHelper.doneCalculated(header, lstData);
            // The commit comes only after doneCalculated, so the queued records are persisted
            // together on the header's connection.
            header.getConn().commit();
        }
    }

    /**
     *
     * Return list CenBdiBeDoneCalculationData.
     *
     * @param idFilterPeriod
     * @param lstMeasures
     * @param iAddYear
     * @param header
     * @param bBatch
     * @return
     * @throws InvalidRequest
     * @throws SQLException
     * @throws BusinessRuleException
     */
    private static List buildCalcData(final long idFilterPeriod, final List lstMeasures,
            final int iAddYear, final CenRqHeaderData header, final boolean bBatch)
            throws InvalidRequest, SQLException, BusinessRuleException {
        CenBdiBeDoneCalculationData beDoneCalculationData = null;
        String szSequencePte = null;
        Timestamp tsAux = null;
        Timestamp tsAuxIni = null;
        Timestamp tsAuxFin = null;
        Date dtInitDate = null;
        Date dtEndDate = null;
        CenbdtMeasuresRecalc mRec = null;
        List lstData = null;
        // lstMeasures must not be null; its size is read before the filter period or batch flag is
        // checked.
        lstData = new ArrayList(lstMeasures.size());
        CenbdtFilterPeriod pFilterPer = null;

        // A single pending sequence is generated per call and shared by every record built below,
        // which groups them as one batch.
        szSequencePte = CenBdiBeDoneCalculationData.generateSequencePte(header);
        // The filter period is read even in batch mode, where its value is not consulted.
        pFilterPer = CenbdtFilterPeriod.read(header.getConn(), idFilterPeriod);
        if (!bBatch) {
            if (pFilterPer != null) {

                tsAux = CenBdiDateFunctionsHelper.obtainDateInFormula(pFilterPer.getCodForDateEnd(),
                        new Timestamp(new java.util.Date().getTime()), header.getConn(),
                        header.getErrBundle());
                // Same year normalization as buildAttrMed: January 1 of the reference year plus
                // iAddYear up to December 31 of the reference year.
                dtInitDate = buildDate(tsAux, false, iAddYear);
                dtEndDate = buildDate(tsAux, true, 0);

                for (int i = 0; i < lstMeasures.size(); i++) {
                    mRec = (CenbdtMeasuresRecalc) lstMeasures.get(i);
                    beDoneCalculationData = new CenBdiBeDoneCalculationData(szSequencePte);
                    beDoneCalculationData.setMeasureCode(mRec.getCodMedida());
                    // Here the attribute code and value are looked up again for each measure
                    // rather than once before the loop.
                    beDoneCalculationData.setAtributeCode(CenBdmMeaCalcAttrsHelper
                            .getPendingCalcAttrCode(header, 0));
                    beDoneCalculationData.setValor(CenBdmMeaCalcAttrsHelper
                            .getPendingCalcAttrValue(header, 0));
                    beDoneCalculationData.setFechaDesde(new Timestamp(dtInitDate.getTime()));
                    beDoneCalculationData.setFechaHasta(new Timestamp(dtEndDate.getTime()));
                    lstData.add(beDoneCalculationData);
                }
            }
        } else {
            // Obtenemos fechas desde la tabla de recalculo
            for (int i = 0; i < lstMeasures.size(); i++) {
                mRec = (CenbdtMeasuresRecalc) lstMeasures.get(i);

                tsAuxIni = CenBdiDateFunctionsHelper.obtainDateInFormula(mRec.getCodForDateIni(),
                        new Timestamp(new java.util.Date().getTime()), header.getConn(),
                        header.getErrBundle());
                tsAuxFin = CenBdiDateFunctionsHelper.obtainDateInFormula(mRec.getCodForDateFin(),
                        new Timestamp(new java.util.Date().getTime()), header.getConn(),
                        header.getErrBundle());
                // Si ambas fórmulas son nulas usamos el año actual
                if (mRec.isNullCodForDateIni() && mRec.isNullCodForDateFin()) {
                    tsAux = new Timestamp(new java.util.Date(System.currentTimeMillis()).getTime());
                    dtInitDate = buildDate(tsAux, false, 0);
                    // With both formula codes null, the range is January 1 of the current year to
                    // January 1 of the next.
                    dtEndDate = buildDate(tsAux, false, 1);
                } else {// Fechas obtenidas de las fórmulas

                    // Unlike buildAttrMed, formula results are widened to whole years. For
                    // example, a start of 2024-05-20 becomes 2024-01-01, and an end of 2024-08-03
                    // becomes 2024-12-31.
                    dtInitDate = buildDate(tsAuxIni, false, 0);
                    dtEndDate = buildDate(tsAuxFin, true, 0);
                }

                beDoneCalculationData = new CenBdiBeDoneCalculationData(szSequencePte);
                beDoneCalculationData.setMeasureCode(mRec.getCodMedida());
                beDoneCalculationData.setAtributeCode(CenBdmMeaCalcAttrsHelper
                        .getPendingCalcAttrCode(header, 0));
                beDoneCalculationData.setValor(CenBdmMeaCalcAttrsHelper.getPendingCalcAttrValue(
                        header, 0));
                beDoneCalculationData.setFechaDesde(new Timestamp(dtInitDate.getTime()));
                beDoneCalculationData.setFechaHasta(new Timestamp(dtEndDate.getTime()));
                lstData.add(beDoneCalculationData);
            }
        }
        return lstData;
    }

    // RECALCULADO BDM

    /**
     * 
     * @param request
     * @param lstMeasures
     * @param header
     * @throws InvalidRequest
     * @throws BusinessRuleException
     * @throws SQLException
     */
    public static void recalcMeasuresBDM(ICenBdiIgMeasuresRecalcRequest request,
            List lstMeasures, CenRqHeaderData header) throws InvalidRequest, BusinessRuleException,
            SQLException {
        // A null or empty list skips both the calculation and the commit.
        if (lstMeasures != null && !lstMeasures.isEmpty()) {
            // Both outcomes of the configuration flag call onlineRecalcBDM and then commit, so BDM
            // recalculation does not depend on it.
            if (getMeasuresRecalcOnline()) {
                onlineRecalcBDM(request, lstMeasures, header);
                header.getConn().commit();
            } else {
                onlineRecalcBDM(request, lstMeasures, header);
                header.getConn().commit();
            }
        }
    }

    public static boolean getMeasuresRecalcOnline() throws CenBusinessRuleException {
        boolean isActive = false;

        // The constant is read on every call, so a change to it takes effect on the next
        // recalculation.
        String stActive = CenBdiShared.getCteValue(BDI_IG_MEASURES_RECALC_ONLINE);

        // Any value other than "true", ignoring case, counts as off.
        if (stActive.equalsIgnoreCase("true")) {
            isActive = true;
        } else {
            isActive = false;
        }

        return isActive;
    }

    /**
     * 
     * @param request
     * @param lstMeasures
     * @param header
     * @throws InvalidRequest
     * @throws BusinessRuleException
     * @throws SQLException
     */
    private static void onlineRecalcBDM(ICenBdiIgMeasuresRecalcRequest request,
            final List lstMeasures, final CenRqHeaderData header) throws InvalidRequest,
            BusinessRuleException, SQLException {
        CenBdmFillAuxTableData fillAuxTableData = null;
        List lstMedAttrMed = null;

        fillAuxTableData = new CenBdmFillAuxTableData();
        fillAuxTableData.setOnLine(false);

        // A filter period in the request selects the year-based range. Otherwise the request's own
        // start and end dates are used, widened per measure.
        if (request.existsFilterPeriod()) {
            lstMedAttrMed = buildAttrMed(request.getFilterPeriod().longValue(), lstMeasures, 0,
                    header, false);
        } else {
            // The request's dates are converted to java.sql.Date here, so both must be present
            // when no filter period is given.
            lstMedAttrMed = buildAttrMed(lstMeasures, new Date(request.getInitDate().getTime()),
                    new Date(request.getEndDate().getTime()), header);
        }

        // This private path does not commit; recalcMeasuresBDM commits after it returns.
        calcMeasuresBDM(request, lstMedAttrMed);
    }

    // RECALCULADO EXCEL

    /**
     * 
     * @param request
     * @param lstMeasures
     * @param header
     * @throws InvalidRequest
     * @throws BusinessRuleException
     * @throws SQLException
     */
    public static void recalcMeasuresExcel(ICenBdiIgMeasuresRecalcRequest request,
            List lstMeasures, CenRqHeaderData header) throws InvalidRequest, BusinessRuleException,
            SQLException {
        // For a non-empty list, the configuration flag decides between calculating in Excel now
        // and queuing the work; an empty or null list does nothing.
        if (lstMeasures != null && !lstMeasures.isEmpty()) {
            if (getMeasuresRecalcOnline()) {
                onlineRecalcExcel(request, lstMeasures, header);
            } else {
                // When the flag is off, the measures are only queued as pending records, and the
                // Excel calculation happens elsewhere.
                batchRecalc(request, lstMeasures, header);
            }
        }
    }

    /**
     * 
     * @param request
     * @param lstMeasures
     * @param header
     * @throws InvalidRequest
     * @throws BusinessRuleException
     * @throws SQLException
     */
    private static void onlineRecalcExcel(final ICenBdiIgMeasuresRecalcRequest request,
            final List lstMeasures, final CenRqHeaderData header) throws InvalidRequest,
            BusinessRuleException, SQLException {
        CenBdmExcelCalcOpt options = null;
        List lstMedAttrMed = null;
        CenBdmExcelCalcReturnData returnData = null;

        options = new CenBdmExcelCalcOpt();
        options.setOnLine(false);
        // With a filter period, iAddYear is 0 here, so the range is only the reference year. The
        // public onlineRecalcExcel uses -1 instead.
        if (request.existsFilterPeriod()) {
            lstMedAttrMed = buildAttrMed(request.getFilterPeriod().longValue(), lstMeasures, 0,
                    header, false);
        } else {
            lstMedAttrMed = buildAttrMed(lstMeasures, new Date(request.getInitDate().getTime()),
                    new Date(request.getEndDate().getTime()), header);
        }

        // The calculated and not-calculated lists are fetched but not used further; the commit
        // follows regardless.
        returnData = CenBdmExcelCalcHelper.calculate(header, lstMedAttrMed, options);
        returnData.getCalculated();
        returnData.getNotCalculated();

        header.getConn().commit();
    }

    /**
     * 
     * @param lstMeasures
     * @param dtInitDate
     * @param dtEndDate
     * @param header
     * @return
     * @throws InvalidRequest
     * @throws SQLException
     * @throws BusinessRuleException
     */
    private static List buildAttrMed(List lstMeasures, final Date dtInitDate, final Date dtEndDate,
            final CenRqHeaderData header) throws InvalidRequest, SQLException,
            BusinessRuleException {
        ArrayList lstAttrMed = null;
        CenbdmMedicionesAttrMed attrMed = null;
        CenbdtMeasuresRecalc mRec = null;
        CenbdmMedidas pMedida = null;

        // Builds one element per recalc row, in list order. Each start and end date comes from the
        // row's formula when it has one, otherwise from the request date moved by one period of
        // the measure.
        lstAttrMed = new ArrayList(lstMeasures.size());
        long loAttrCode = CenBdmMeaCalcAttrsHelper.getPendingCalcAttrCode(header, 0);
        String stAttrValor = CenBdmMeaCalcAttrsHelper.getPendingCalcAttrValue(header, 0);

        Log.getInstance().trace("Medidas a recalcular: " + lstMeasures.size());
        for (int i = 0; i < lstMeasures.size(); i++) {
            mRec = (CenbdtMeasuresRecalc) lstMeasures.get(i);

            attrMed = new CenbdmMedicionesAttrMed();
            attrMed.setCodMedida(mRec.getCodMedida());

            // The measure definition is read for each row because its period code drives the
            // one-period shift below.
            pMedida = CenbdmMedidas.read(header.getConn(), mRec.getCodMedida());
            // Without a start formula, the start moves back one period of the measure's
            // periodicity from the request's start date.
            if (mRec.isNullCodForDateIni()) {
                // Se resta un periodo a la fecha de inicio
                attrMed.setFechaDesde(new Date(CenBdiPeriodicitiesManagement.getPreviousPeriodDate(
                        header.getConn(), dtInitDate, pMedida.getCodPeriodo()).getTime()));
            } else {
                // With a start formula, the formula is evaluated against the request's start date
                // instead of the current time, so the result is relative to what the user asked
                // for.
                attrMed.setFechaDesde(new Date(CenBdiDateFunctionsHelper.obtainDateInFormula(
                        mRec.getCodForDateIni(), new Timestamp(dtInitDate.getTime()),
                        header.getConn(), header.getErrBundle()).getTime()));
            }
            // Without an end formula, the end moves forward one period from the request's end
            // date, so the range grows on both sides.
            if (mRec.isNullCodForDateFin()) {
                // Se añade un periodo a la fecha de fin
                attrMed.setFechaHasta(new Date(CenBdiPeriodicitiesManagement.getNextPeriodDate(
                        header.getConn(), dtEndDate, pMedida.getCodPeriodo()).getTime()));
            } else {
                // With an end formula, it is evaluated against the request's end date.
                attrMed.setFechaHasta(new Date(CenBdiDateFunctionsHelper.obtainDateInFormula(
                        mRec.getCodForDateFin(), new Timestamp(dtEndDate.getTime()),
                        header.getConn(), header.getErrBundle()).getTime()));
            }

            // Fecha recalculo Excel
            Log.getInstance().trace("Fecha Inicio Excel: " + attrMed.getFechaDesde());
            Log.getInstance().trace("Fecha Fin Excel: " + attrMed.getFechaHasta());

            // The same attribute code and value, fetched once before the loop, are applied to
            // every element.
            attrMed.setCodAttr(loAttrCode);
            attrMed.setValor(stAttrValor);

            lstAttrMed.add(attrMed);
        }
        return lstAttrMed;
    }

    /**
     * 
     * @param request
     * @param lstMeasures
     * @param header
     * @throws InvalidRequest
     * @throws SQLException
     * @throws BusinessRuleException
     */
    private static void batchRecalc(ICenBdiIgMeasuresRecalcRequest request, final List lstMeasures,
            final CenRqHeaderData header) throws InvalidRequest, SQLException,
            BusinessRuleException {
        List lstData = null;

        // Filter-period requests reuse the year-based builder with iAddYear 0 and non-batch mode.
        // Otherwise, the explicit-date builder is used.
        if (request.existsFilterPeriod()) {
            lstData = buildCalcData(request.getFilterPeriod().longValue(), lstMeasures, 0, header,
                    false);
        } else {
            lstData = buildCalcData(lstMeasures, new Date(request.getInitDate().getTime()),
                    new Date(request.getEndDate().getTime()), header);
        }
        // The commit follows the storing of pending records, so an exception from doneCalculated
        // leaves them uncommitted.
        if (lstData != null) {
            CenBdiAssignForToMeasurementHelper.doneCalculated(header, lstData);
            header.getConn().commit();
        }
    }

    /**
     * 
     * @param lstMeasures
     * @param dtInitDate
     * @param dtEndDate
     * @param header
     * @return
     * @throws InvalidRequest
     * @throws SQLException
     * @throws BusinessRuleException
     */
    private static List buildCalcData(final List lstMeasures, final Date dtInitDate,
            final Date dtEndDate, final CenRqHeaderData header) throws InvalidRequest,
            SQLException, BusinessRuleException {
        CenBdiBeDoneCalculationData beDoneCalculationData = null;
        String szSequencePte = null;
        CenbdtMeasuresRecalc mRec = null;
        List lstData = null;
        CenbdmMedidas pMedida = null;

        lstData = new ArrayList(lstMeasures.size());

        // One sequence is shared by all records of this call, as in the filter-period variant.
        szSequencePte = CenBdiBeDoneCalculationData.generateSequencePte(header);

        for (int i = 0; i < lstMeasures.size(); i++) {
            mRec = (CenbdtMeasuresRecalc) lstMeasures.get(i);

            beDoneCalculationData = new CenBdiBeDoneCalculationData(szSequencePte);
            beDoneCalculationData.setMeasureCode(mRec.getCodMedida());
            beDoneCalculationData.setAtributeCode(CenBdmMeaCalcAttrsHelper.getPendingCalcAttrCode(
                    header, 0));
            beDoneCalculationData.setValor(CenBdmMeaCalcAttrsHelper.getPendingCalcAttrValue(header,
                    0));

            // Unlike buildAttrMed with explicit dates, the stored formulas are not consulted here.
            // Every record is widened by one period on each side of the request dates, using the
            // measure's period code.
            pMedida = CenbdmMedidas.read(header.getConn(), mRec.getCodMedida());

            // Se resta un periodo a la fecha de inicio
            beDoneCalculationData.setFechaDesde(new Timestamp(CenBdiPeriodicitiesManagement
                    .getPreviousPeriodDate(header.getConn(), dtInitDate, pMedida.getCodPeriodo())
                    .getTime()));
            // Se añade un periodo a la fecha de fin
            beDoneCalculationData.setFechaHasta(new Timestamp(CenBdiPeriodicitiesManagement
                    .getNextPeriodDate(header.getConn(), dtEndDate, pMedida.getCodPeriodo())
                    .getTime()));

            // Fecha recalculo Excel
            Log.getInstance().trace("Fecha Inicio Excel: " + beDoneCalculationData.getFechaDesde());
            Log.getInstance().trace("Fecha Fin Excel: " + beDoneCalculationData.getFechaHasta());

            // Records are appended in the same order as lstMeasures and returned for
            // doneCalculated to store.
            lstData.add(beDoneCalculationData);
        }
        return lstData;
    }

}
