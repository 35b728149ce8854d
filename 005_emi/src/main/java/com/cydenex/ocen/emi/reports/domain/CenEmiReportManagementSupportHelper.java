/*
 * Builds the rows of a yearly management report, one bean per report line with a value for each
 * month and a yearly total. getData turns the report's begin date into a one-year window and
 * passes it to obtainDataFromQuerySystem. That method asks the query system for the report's
 * lines, keeps the lines that name a measure, and fetches those measures' readings within the
 * window. organizateMeasurements groups the readings by measure code and date. generateCollection
 * then walks the lines in query order and fills each bean month by month through setDataValue,
 * which refreshes the total via calculateTotal. All working maps are local to one call, so the
 * class keeps no state between calls.
 */
package com.cydenex.ocen.emi.reports.domain;

import com.cydenex.ocen.emi.common.domain.CenEmiBdmInterface;
import com.cydenex.ocen.emi.common.domain.CenEmiDateHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiInfoBdm;
import com.cydenex.ocen.emi.common.domain.CenEmiVerifications;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.util.log.Log;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Objeto de negocio CenEmiReportManagementSupportHelper. */

public class CenEmiReportManagementSupportHelper {

    /**
     * Empty string appended to query values to turn them into text. A null value becomes the text
     * "null", which later checks look for.
     */
    private static final String STRING = "";

    /** Creates a new instance of CenEmiReportManagementSupportHelper */
    public CenEmiReportManagementSupportHelper() {
    }

    /**
     * Both ends of the window are derived from the begin date only, so the window covers the
     * calendar year that contains it. The result is null when the query system returns null.
     */
    public Collection getData(CenEmiReportData objCenEmiReportData) throws CenBusinessRuleException {
        Timestamp sBegin = null;
        Timestamp sEnd = null;
        Calendar cBegin = null;
        sBegin = CenEmiDateHelper.convertStringToDate(objCenEmiReportData.getDateBegin());
        cBegin = Calendar.getInstance();
        cBegin.setTime(new Date(sBegin.getTime()));
        // Moves to 1 January of the same year. Calendar applies the set fields together when
        // getTime is called, so the order of these set calls does not change the result.
        cBegin.set(Calendar.DATE, 1);
        cBegin.set(Calendar.MONTH, Calendar.JANUARY);
        cBegin.set(Calendar.SECOND, 0);
        cBegin.set(Calendar.MINUTE, 0);
        cBegin.set(Calendar.HOUR, 0);
        // For a morning time the fields above give midnight of 1 January, and stepping back one
        // minute yields 23:59 on 31 December of the previous year, so the window opens just before
        // the year begins.
        cBegin.add(Calendar.MINUTE, -1);
        sBegin = new Timestamp(cBegin.getTime().getTime());
        sEnd = CenEmiDateHelper.convertStringToDate(objCenEmiReportData.getDateBegin());
        cBegin = Calendar.getInstance();
        cBegin.setTime(new Date(sEnd.getTime()));
        // Sets the end to 31 December of the same year, with seconds, minutes and the 12-hour
        // field cleared the same way as for the start.
        cBegin.set(Calendar.DATE, 31);
        cBegin.set(Calendar.MONTH, Calendar.DECEMBER);
        cBegin.set(Calendar.SECOND, 0);
        cBegin.set(Calendar.MINUTE, 0);
        cBegin.set(Calendar.HOUR, 0);
        sEnd = new Timestamp(cBegin.getTime().getTime());
        return obtainDataFromQuerySystem(objCenEmiReportData, sBegin, sEnd);
    }

    /**
     * Turns the prepared maps into the report's row list. The list opens with one blank spacer
     * bean, and that same spacer instance is reused wherever a gap is needed. lOrder fixes the row
     * order, and a criterion with no bean in hRow (a line without a measure) produces no row.
     */
    private static Collection generateCollection(List lOrder, Map hRow, Map hMeasures, Map hMeasurements) {
        String idSortCriteria = STRING;
        Long codMeasure = null;
        Collection collection = new ArrayList();
        Map hDateMeasurementes = null;
        Iterator iDate = null;
        Date dAux = null;
        Double ldValue = null;
        CenEmiJasperReporManagSupportBean objBeanSpace = new CenEmiJasperReporManagSupportBean();
        CenEmiJasperReporManagSupportBean objBean = null;
        collection.add(objBeanSpace);
        for (int i = 0;i < lOrder.size();i++) {
            idSortCriteria = (String)lOrder.get(i);
            if (idSortCriteria != null && hRow != null) {
                objBean = (CenEmiJasperReporManagSupportBean)hRow.get(idSortCriteria);
                if (hMeasures != null && objBean != null) {
                    codMeasure = (Long)hMeasures.get(idSortCriteria);
                    if (hMeasurements != null) {
                        hDateMeasurementes = (Map)hMeasurements.get(codMeasure);
                        if (hDateMeasurementes != null) {
                            // Each reading lands in the month of its date. When two dates of one
                            // measure fall in the same month, the one iterated last wins, and
                            // HashMap iteration order is not fixed.
                            iDate = hDateMeasurementes.keySet().iterator();
                            while(iDate.hasNext()) {
                                dAux = (Date)iDate.next();
                                ldValue = (Double)hDateMeasurementes.get(dAux);
                                setDataValue(objBean, dAux, ldValue);
                            }
                        }
                        // A line whose format column was filled gets a spacer above and below it.
                        // For two lines where only the first is formatted, the list reads spacer,
                        // spacer, first, spacer, second.
                        if (objBean.getSformat().equals("true")) {
                            collection.add(objBeanSpace);
                            collection.add(objBean);
                            collection.add(objBeanSpace);
                        } else {
                            collection.add(objBean);
                        }
                    }
                }
            }
        }
        return (collection);
    }

    /**
     * Stores one reading in the month slot that matches its date, then recomputes the total from
     * all twelve slots, so the total stays in step after every call.
     */
    private static void setDataValue(CenEmiJasperReporManagSupportBean objBean, Date tDate, Double ldValue) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(tDate.getTime()));
        int iMes = 0;
        // Calendar.MONTH is zero-based: 0 is January and 11 is December, matching the branches
        // below.
        iMes = c.get(Calendar.MONTH);
        if (iMes == 0) {
            objBean.setSjanuary(ldValue);
        } else if (iMes == 1) {
            objBean.setSfebruary(ldValue);
        } else if (iMes == 2) {
            objBean.setSmarch(ldValue);
        } else if (iMes == 3) {
            objBean.setSapril(ldValue);
        } else if (iMes == 4) {
            objBean.setSmay(ldValue);
        } else if (iMes == 5) {
            objBean.setSjune(ldValue);
        } else if (iMes == 6) {
            objBean.setSjuly(ldValue);
        } else if (iMes == 7) {
            objBean.setSaugust(ldValue);
        } else if (iMes == 8) {
            objBean.setSseptember(ldValue);
        } else if (iMes == 9) {
            objBean.setSoctober(ldValue);
        } else if (iMes == 10) {
            objBean.setSnovember(ldValue);
        } else if (iMes == 11) {
            objBean.setSdecember(ldValue);
        }
        Double ldTotal = calculateTotal(objBean);
        objBean.setStotal(ldTotal);
    }

    /**
     * Sums the non-null monthly values and counts empty months as nothing. A bean with no values
     * gets 0.0, and one with 10.0 in March and 5.5 in July gets 15.5.
     */
    private static Double calculateTotal(CenEmiJasperReporManagSupportBean objBean) {
        double ldValue = 0;
        if (objBean.getSjanuary() != null) {
            ldValue = ldValue + objBean.getSjanuary().doubleValue();
        }
        if (objBean.getSfebruary() != null) {
            ldValue = ldValue + objBean.getSfebruary().doubleValue();
        }
        if (objBean.getSmarch() != null) {
            ldValue = ldValue + objBean.getSmarch().doubleValue();
        }
        if (objBean.getSapril() != null) {
            ldValue = ldValue + objBean.getSapril().doubleValue();
        }
        if (objBean.getSmay() != null) {
            ldValue = ldValue + objBean.getSmay().doubleValue();
        }
        if (objBean.getSjune() != null) {
            ldValue = ldValue + objBean.getSjune().doubleValue();
        }
        if (objBean.getSjuly() != null) {
            ldValue = ldValue + objBean.getSjuly().doubleValue();
        }
        if (objBean.getSaugust() != null) {
            ldValue = ldValue + objBean.getSaugust().doubleValue();
        }
        if (objBean.getSseptember() != null) {
            ldValue = ldValue + objBean.getSseptember().doubleValue();
        }
        if (objBean.getSoctober() != null) {
            ldValue = ldValue + objBean.getSoctober().doubleValue();
        }
        if (objBean.getSnovember() != null) {
            ldValue = ldValue + objBean.getSnovember().doubleValue();
        }
        if (objBean.getSdecember() != null) {
            ldValue = ldValue + objBean.getSdecember().doubleValue();
        }
        return new Double(ldValue);
    }

    /**
     * Groups readings into hMeasurements as a map from measure code to a map of measurement date
     * to value. The map passed in is filled in place and gets a put for every reading, so it must
     * not be null. When two readings share a code and a date, only the one later in the list is
     * kept.
     */
    private static void organizateMeasurements(Map hMeasurements, List measurements) {
        CenEmiInfoBdm objInfoBdm = null;
        Long codMeasure = null;
        Map hDate = null;
        for (int i = 0;i < measurements.size();i++) {
            objInfoBdm = (CenEmiInfoBdm)measurements.get(i);
            // The key is boxed as a Long so that it matches the Long measure ids that
            // generateCollection looks up.
            codMeasure = new Long(objInfoBdm.getCodMeasure());
            if (hMeasurements != null && hMeasurements.containsKey(codMeasure)) {
                hDate = (Map)hMeasurements.get(codMeasure);
            } else {
                hDate = new HashMap();
            }
            hDate.put(objInfoBdm.getMeasurementDate(), objInfoBdm.getValue());
            hMeasurements.put(codMeasure, hDate);
        }
    }

    /**
     * Runs the report's query through the query system, keyed by the report id, and builds one
     * bean for each line that carries a measure. Each record is read by position: index 0 is the
     * sort criterion, 1 the description, 2 the measure id and 3 the format flag. Returns null when
     * the query system returns null.
     */
    private static Collection obtainDataFromQuerySystem(CenEmiReportData objCenEmiReportData, Timestamp sBegin, Timestamp sEnd) throws CenBusinessRuleException {
        Iterator iterator = null;
        Collection collection = null;
        Object[][] obQueryValue = null;
        List measureCodes = null;
        Date initialDate = null;
        Date finalDate = null;
        Object[] record = null;
        String idSortCriteria = STRING;
        List lOrder = new ArrayList();
        String description = STRING;
        String sValue = STRING;
        Long idMeasure = null;
        String codFormato = STRING;
        Map hMeasures = new HashMap();
        CenEmiJasperReporManagSupportBean objBean = null;
        Map hRow = new HashMap();
        List measurements = null;
        Map hMeasurements = new HashMap();
        CenRqHeaderData rp = objCenEmiReportData.getObjCenRqHeaderData();
        obQueryValue = new Object[1][1];
        obQueryValue[0][0] = new Long(objCenEmiReportData.getIdReport());
        String strMethodName = "CENEMI_REPORT_MANAGEMENT_SUPPORT_METHOD";
        // All caller context (user, language, country, profile, error bundle and connection) comes
        // from the request header data. Only the first result list of vecQS is used.
        List vecQS = CenEmiVerifications.callQuerySystem(obQueryValue, strMethodName, rp.getUser().getName(), rp.getLanguage().getLanguageCode(), rp.getCountry().getCountryCode(), rp.getUser().getId(), rp.getProfile().getId(), rp.getErrBundle(), rp.getConn());
        if (vecQS != null) {
            List queryNumberOne = (List)vecQS.get(0);
            iterator = queryNumberOne.iterator();
            collection = new ArrayList();
            measureCodes = new ArrayList();
            initialDate = new Date(sBegin.getTime());
            finalDate = new Date(sEnd.getTime());
            while(iterator.hasNext()) {
                record = (Object[])iterator.next();
                // Every line enters lOrder, even one without a measure, so the order of all lines
                // is kept although only lines with a measure yield rows.
                idSortCriteria = record[0] + STRING;
                lOrder.add(idSortCriteria);
                description = record[1] + STRING;
                sValue = record[2] + STRING;
                // Concatenation turns a null column into "null", hence the extra check. A
                // non-numeric value here makes new Long throw NumberFormatException.
                if (sValue != null && !sValue.equals(STRING) && !sValue.equals("null")) {
                    idMeasure = new Long(sValue);
                } else {
                    idMeasure = null;
                }
                sValue = record[3] + STRING;
                // Any non-empty value in the format column marks the line as formatted; the value
                // itself is not kept.
                if (sValue != null && !sValue.equals(STRING) && !sValue.equals("null")) {
                    codFormato = "true";
                } else {
                    codFormato = "false";
                }
                sValue = record[4] + STRING;
                // A line without a measure id gets no bean and no entry in hMeasures.
                if (idMeasure != null) {
                    hMeasures.put(idSortCriteria, idMeasure);
                    measureCodes.add(idMeasure);
                    objBean = new CenEmiJasperReporManagSupportBean();
                    objBean.setDesGrupo(description);
                    objBean.setSformat(codFormato);
                    hRow.put(idSortCriteria, objBean);
                }
            }
            // Measurements are requested only when at least one measure was found. Otherwise the
            // maps stay empty and generateCollection returns just the leading spacer.
            if (measureCodes != null && !measureCodes.isEmpty()) {
                measurements = CenEmiBdmInterface.getMeasureValue(measureCodes, initialDate, finalDate, objCenEmiReportData.getObjCenRqHeaderData());
                if (measurements != null && !measurements.isEmpty()) {
                    organizateMeasurements(hMeasurements, measurements);
                } else {
                    Log.getInstance().trace(("No se han encontrado mediciones para las medidas: ") + measureCodes);
                }
            } else {
                Log.getInstance().trace(("No se han encontrado medidas para el idReport: ") + objCenEmiReportData.getIdReport() + (", IdInfoManagement: ") + objCenEmiReportData.getIdInfoManagement() + (", IdSortType: ") + objCenEmiReportData.getIdSortType());
            }
            collection = generateCollection(lOrder, hRow, hMeasures, hMeasurements);
        }
        return (collection);
    }
}
