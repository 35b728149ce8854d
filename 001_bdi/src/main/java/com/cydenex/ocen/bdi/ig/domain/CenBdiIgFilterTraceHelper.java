/*
 * Fills six caller-supplied maps with measurement data for one information-management filter
 * trace. obtainData first settles a date range, taken from the request or from a historic record
 * and optionally recomputed through a filter period. It then builds one readings request per
 * measure code. Next it either groups live readings per measure code and date, or, when historic
 * loading is requested, fills the BDM trace and historic emission maps through named query-system
 * methods. obtainMeasures also fills the column/row map as a side effect on every call, and all
 * checked failures leave as CenBusinessRuleException.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtHistoricData;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgFilterTraceDataRequest;
import com.cydenex.ocen.bdi.report.persistence.CenbdtFilterPeriod;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Only static members and a private constructor, so the class is never instantiated and keeps no
 * state between calls; all results go into the maps that callers pass in.
 */
public final class CenBdiIgFilterTraceHelper {

    /**
     * Appending this constant to a column value turns it into text by string concatenation, so a
     * null column becomes the four letters "null" rather than a null reference.
     */
    private static final String STRING = "";
    private CenBdiIgFilterTraceHelper() { }

    /**
     * The maps list must hold at least six Map entries in a fixed order: 0 property descriptions,
     * 1 column/row by measure, 2 live readings, 3 historic emissions, 4 BDM trace and 5 properties
     * per historic. They are filled in place, and nothing is returned.
     */
    public static void obtainData(ICenBdiIgFilterTraceDataRequest.Global rqGlobal, ExecuteObject object, ArrayList maps) throws CenBusinessRuleException {

        // Mapa donde se almacena las propiedades del historico encontrado
        Map hProperties = (Map) maps.get(0);
        // Mapa donde se almacena las filas,columnas para su posterior copiado
        Map hColRow = (Map) maps.get(1);
        // Mapa donde se almacena los datos que se obtengan de las mediciones
        Map hDataMeasurements = (Map) maps.get(2);
        // Mapa donde se almacena los diferentes emisiones
        Map hEmision = (Map) maps.get(3);
        // Mapa donde se almacena los registros de la traza de la BDM
        Map hPTrace = (Map) maps.get(4);

        //Mapa donde se almacena propiedades por historico
        Map hPropHist = (Map) maps.get(5);

        // The measure-count test below reads through this request's global block, while the loop
        // that follows reads the rqGlobal argument.
        ICenBdiIgFilterTraceDataRequest request = (ICenBdiIgFilterTraceDataRequest)(ICenBdiIgFilterTraceDataRequest)object.getRequest();

        try {
            Timestamp dBegin = null;
            Timestamp dEnd = null;
            List lMeasure = new ArrayList();
            List listMeasurements = null;
            CenBdiMeasureReadingsRequestData objBdi = null;

            CenRqHeaderData rqHeader = obtainCenRqHeaderData(object);

            CenbdtHistoricData objCenbdtHistoricData = null;

            // Obtenemos las fecha inicial y final
            if (rqGlobal.getIdHistData() == null) {

                dBegin = new Timestamp(rqGlobal.getDateBeginTs().getTime());
                dEnd = new Timestamp(rqGlobal.getDateEndTs().getTime());
            } else {

                objCenbdtHistoricData = CenbdtHistoricData.read(object.getConnection(), rqGlobal.getIdHistData());
                dBegin = objCenbdtHistoricData.getDateInfoIniTs();
                dEnd = objCenbdtHistoricData.getDateInfoEndTs();
            }

            // A filter period does not replace the range outright: each bound is recomputed by
            // evaluating the period's date formula code against the bound already chosen, so it
            // applies on top of either source above.
            if (rqGlobal.getIdFilterPeriod() != null) {

                CenbdtFilterPeriod pPeriod = null;
                pPeriod = CenbdtFilterPeriod.read(object.getConnection(), rqGlobal.getIdFilterPeriod());

                dBegin = CenBdiDateFunctionsHelper.obtainDateInFormula(pPeriod.getCodForDateIni(), dBegin, object
                        .getConnection(), object.getBundle());
                dEnd = CenBdiDateFunctionsHelper.obtainDateInFormula(pPeriod.getCodForDateEnd(), dEnd, object
                        .getConnection(), object.getBundle());

            }

            Log.getInstance().trace("Fecha Inicio: " + dBegin);
            Log.getInstance().trace("Fecha Fin: " + dEnd);

            /*
             * Si se especifico un codMedida se trata solo ese Cod. Medida
             * Si no se ha especificado se buscan todos los que se hayan configurado para el filtro
             */

            if (request.getGlobal().getMeasuresList().getMeasureCount() > 0) {

                // Each explicitly requested measure becomes a readings request over the resolved
                // range. obtainMeasures is still called in every pass only for its effect on
                // hColRow, and its returned list is dropped, so with three requested measures the
                // configuration query runs three times.
                for (int i = 0; i < rqGlobal.getMeasuresList().getMeasureCount(); i++) {
                    objBdi = new CenBdiMeasureReadingsRequestData();
                    objBdi.setIniDate(dBegin);
                    objBdi.setEndDate(dEnd);
                    // The code goes through toString into a Long, so a code whose text is not a
                    // whole number throws NumberFormatException, which the catch blocks below do
                    // not translate.
                    objBdi.setMeasureCode(new Long(rqGlobal.getMeasuresList().getMeasure(i).getCodMeasure().toString()));
                    lMeasure.add(objBdi);
                    obtainMeasures(rqGlobal.getIdInfoManagement(), hColRow, dBegin, dEnd, object);
                }

            } else {
                // With no explicit measures, every measure configured for the
                // information-management id is used, already stripped of duplicate codes.
                lMeasure = obtainMeasures(rqGlobal.getIdInfoManagement(), hColRow, dBegin, dEnd, object);
            }

            // An empty list leaves all six maps untouched and only writes a trace line.
            if (lMeasure != null && !lMeasure.isEmpty()) {

                // Datos de Medidas curadas
                boolean bCargarHistorico = !rqGlobal.getChargeHist().equals(new Long(0));

                // A chargeHist of 0 selects live readings; any other value loads the BDM trace and
                // the historic emissions instead, so only one group of maps is filled per call.
                if (!bCargarHistorico) {

                    // All request objects go in one call. The returned list is grouped into
                    // hDataMeasurements and then cleared once its entries are held in the
                    // per-measure date maps.
                    listMeasurements = CenBdiMeasureReadingsHelper.getMeasurementReadings(rqHeader, (ArrayList)lMeasure);
                    organizedMeasurements(listMeasurements, hDataMeasurements);
                    listMeasurements.clear();

                    /*
                     * Cargamos del Historico (Traza BDM y Emision de histórico)
                     */
                } else {

                    // Traza de la BDM
                    searchTraceBdm(hPTrace, dBegin, dEnd, lMeasure, rqHeader);

                    // Busqueda de historico, propiedades y mediciones
                    Long lCodMedida = new Long(((CenBdiMeasureReadingsRequestData)lMeasure.get(0)).getMeasureCode());
                    // The historic search takes only the first measure of lMeasure, while
                    // the BDM trace above takes every entry of lMeasure.
                    searchHistoricEmi(hEmision, hProperties, hPropHist, rqGlobal.getIdInfoManagement(), dBegin, dEnd, lCodMedida,
                            rqHeader);
                }
            } else {
                Log.getInstance().trace(
                        "No se han encontrado medidas configuradas para  el IdInfoManagement: " + rqGlobal.getIdInfoManagement());
            }

        } catch (InvalidRequest e) {
            // InvalidRequest and SQLException are translated with the request's message bundle,
            // while a BusinessRuleException is translated without it.
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
        } catch (SQLException e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
        } catch (BusinessRuleException e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e);
        }
    }

    /**
     * Agrupa las mediciones por codigo de medida, ordenadas por fecha de medida
     *
     * @param listMeasurements
     * @param hDataMeasurements
     */
    private static void organizedMeasurements(List listMeasurements, Map hDataMeasurements) {
        CenBdiMeasureReadingsValuesData objDataValue = null;
        Long measureCode = null;
        SortedMap sDate = null;
        // Each reading is filed under its measure code in a TreeMap keyed by measure date, so
        // iterating a code's map yields readings in date order. Example: readings (5, d2), (5,
        // d1), (7, d1) give {5: {d1, d2}, 7: {d1}}; a second reading for the same code and date
        // replaces the first.
        for (int i = 0; i < listMeasurements.size(); i++) {
            objDataValue = (CenBdiMeasureReadingsValuesData)listMeasurements.get(i);
            measureCode = new Long(objDataValue.getMeasureCode());
            if (hDataMeasurements != null && hDataMeasurements.containsKey(measureCode)) {
                sDate = (SortedMap)hDataMeasurements.get(measureCode);
            } else {
                sDate = new TreeMap();
            }
            sDate.put(objDataValue.getMeasureDate(), objDataValue);
            // Putting the date map back is needed when it was just created; for an existing code
            // it stores the same map again.
            hDataMeasurements.put(measureCode, sDate);
        }
    }

    /**
     * Se obtienen datos del histórico Filtro Historico
     * # de Senec Dia 1 ...... # de Senec Dia 365
     * Propiedad 1 .. Valor 1 | Propiedad 1 ..Valor 1
     * ....................... | ......................
     * Propiedad N .. Valor N | Propiedad N ..Valor N
     *
     * @param hEmision
     * @param hProperties
     * @param hPropHist
     * @param idInfomanagement
     * @param dBegin
     * @param dEnd
     * @param lCodMedida
     * @param rqHeader
     * @throws CenBusinessRuleException
     */
    private static void searchHistoricEmi(Map hEmision, Map hProperties, Map hPropHist, Long idInfomanagement, Timestamp dBegin,
            Timestamp dEnd, Long lCodMedida, CenRqHeaderData rqHeader) throws CenBusinessRuleException {

        // Names the query-system method to run; the four parameters set below must follow that
        // method's expected order.
        String strMethodName = "CENBDT_IG_OBTAIN_HISTORIC_EMI_MEASURE_METHOD";
        Iterator iterator = null;
        Object[] record = null;
        Object[][] obQueryValue = (Object[][])null;

        // One parameter row: information-management id, begin, end and a single measure code, so
        // only that measure's historic emissions come back.
        obQueryValue = new Object[1][4];
        obQueryValue[0][0] = idInfomanagement;
        obQueryValue[0][1] = dBegin;
        obQueryValue[0][2] = dEnd;
        obQueryValue[0][3] = lCodMedida;
        CenBdiIgFilterTraceData objValue = null;
        String strValue = STRING;
        Map hManagedRow = null;
        Map hDates = null;
        Map hMeasure = null;
        Map hAux = null;

        // The call passes user, language, country, profile, error bundle and connection from the
        // header. Only the first result list it returns is read.
        List vecQS = CenBdiIgVerifications.callQuerySystem(obQueryValue, strMethodName, rqHeader.getUser().getName(), rqHeader
                .getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode(), rqHeader.getUser().getId(), rqHeader
                .getProfile().getId(), rqHeader.getErrBundle(), rqHeader.getConn());

        // A null result adds nothing to any map.
        if (vecQS != null) {
            List queryNumberOne = (List)vecQS.get(0);
            iterator = queryNumberOne.iterator();
            while (iterator.hasNext()) {
                // Column layout relied on: 0 measure code, 1 row id, 2 measure date, 3 generation
                // date, 4 value, 5 PII flag, 6 user, 7 observations, 8 batch, 9 historic modifier,
                // 10 property code, 11 property value, 12 property description, 13 row
                // description, 14 historic code.
                record = (Object[])iterator.next();

                objValue = new CenBdiIgFilterTraceData();
                // Codigo de Medida
                strValue = record[0] + STRING;
                // Columns 0 and 14 are parsed without a null check, so a null there becomes the
                // text "null" and throws NumberFormatException.
                objValue.setCodMedida(new Long(strValue));
                // Id Info Management Rows
                strValue = record[1] + STRING;
                objValue.setIdInfoManagRow(strValue);
                // Fecha de la medida
                if (record[2] != null) {
                    objValue.setMeasurementDateTs(new Timestamp(((java.util.Date)record[2]).getTime()));
                }
                // Cod Hist Data
                strValue = record[14] + STRING;
                objValue.setCodHistData(new Long(strValue));

                // Mapas de Mediciones(Senec)
                if (hEmision != null && hEmision.containsKey(objValue.getCodHistData())) {
                    // Emissions nest four levels deep: historic code, then measure code, then
                    // measure date, then row id, then the trace object. Each level is looked up or
                    // created before descending.
                    hMeasure = (Map)hEmision.get(objValue.getCodHistData());
                } else {
                    hMeasure = new HashMap();
                }

                if (hMeasure != null && hMeasure.containsKey(objValue.getCodMedida())) {
                    hDates = (Map)hMeasure.get(objValue.getCodMedida());
                } else {
                    hDates = new HashMap();
                }

                if (hDates != null && hDates.containsKey(objValue.getMeasurementDateTs())) {
                    hManagedRow = (Map)hDates.get(objValue.getMeasurementDateTs());
                } else {
                    hManagedRow = new HashMap();
                }

                if (hManagedRow != null && hManagedRow.containsKey(objValue.getIdInfoManagRow())) {
                    // When a record repeats a historic, measure, date and row already stored, the
                    // stored object is kept and this record's value columns are ignored; only its
                    // property columns are added below. Example: two such records with property
                    // codes A and B give one trace object and two property entries.
                    objValue = (CenBdiIgFilterTraceData)hManagedRow.get(objValue.getIdInfoManagRow());
                } else {
                    // Fecha de Generacion
                    if (record[3] != null) {
                        objValue.setDateGenerationTs(new Timestamp(((java.util.Date)record[3]).getTime()));
                    }
                    // Valor
                    if (record[4] != null) {
                        objValue.setValue(new Double(record[4] + STRING));
                    }
                    // Flag PII
                    if (record[5] != null) {
                        objValue.setDesFlagPii(record[5] + STRING);
                    }
                    // Usuario
                    if (record[6] != null) {
                        objValue.setUser(record[6] + STRING);
                    }
                    // Observaciones
                    if (record[7] != null) {
                        objValue.setObservations(record[7] + STRING);
                    }
                    // Batch
                    if (record[8] != null) {
                        objValue.setBatch(new Long(record[8] + STRING));
                    }
                    // Modificador del Historico
                    if (record[9] != null) {
                        objValue.setModHist(new Long(record[9] + STRING));
                    }

                    // Descripcion Id Info Management Row
                    if (record[13] != null) {
                        objValue.setDesInfoManagRow(record[13] + STRING);
                    }
                }

                // Cargamos en los mapas
                hManagedRow.put(objValue.getIdInfoManagRow(), objValue);
                // Storing each level again attaches any inner map created in this pass; for
                // existing keys it stores the same map.
                hDates.put(objValue.getMeasurementDateTs(), hManagedRow);
                hMeasure.put(objValue.getCodMedida(), hDates);
                hEmision.put(objValue.getCodHistData(), hMeasure);

                // Propiedades

                strValue = record[10] + STRING;
                // After concatenation strValue is never null, so the "null" comparison is what
                // skips records whose property code column is null.
                if (strValue != null && !strValue.equals(STRING) && !strValue.equals("null")) {

                    // hPropHist maps historic code to its own property-code-to-value map, while
                    // hProperties maps property code to description across all historics, so a
                    // later description for the same code overwrites an earlier one.
                    if (hPropHist.containsKey(objValue.getCodHistData())) {
                        hAux = (Map)hPropHist.get(objValue.getCodHistData());
                    } else {
                        hAux = new HashMap();
                    }
                    hAux.put(strValue, (record[11]) + STRING);
                    hPropHist.put(objValue.getCodHistData(), hAux);

                    // Desc: record[12] Cod: record[10]
                    hProperties.put(strValue, (record[12]) + STRING);
                }
            }
        }

    }

    /**
     * Se genera la traza de la BDM
     *
     * @param hPTrace Mapa de la traza por medida, fecha y orden
     * @param dateBegin
     * @param dateEnd
     * @param lMeasure
     * @param rqHeader
     * @throws CenBusinessRuleException
     */
    private static void searchTraceBdm(Map hPTrace, Timestamp dateBegin, Timestamp dateEnd, List lMeasure, CenRqHeaderData rqHeader)
            throws CenBusinessRuleException {
        CenBdiIgFilterTraceData objValue = null;
        CenBdiMeasureReadingsRequestData objBdi = null;
        Iterator iterator = null;
        Object[] record = null;
        Object[][] obQueryValue = (Object[][])null;
        // Three parameters: the array of measure code strings, then begin and end as "dd/MM/yyyy"
        // text. The time of day is therefore not part of the bounds sent to the query.
        obQueryValue = new Object[1][3];
        Map sAuxDate = null;
        Map sAuxOrder = null;
        String[] sMeasures = new String[lMeasure.size()];

        // Unlike the historic search, the trace query receives every measure code in lMeasure.
        for (int i = 0; i < lMeasure.size(); i++) {
            objBdi = (CenBdiMeasureReadingsRequestData)lMeasure.get(i);
            sMeasures[i] = objBdi.getMeasureCode() + STRING;
        }

        obQueryValue[0][0] = sMeasures;
        obQueryValue[0][1] = CenBdiDateFunctionsHelper.convertDateToString(dateBegin, "dd/MM/yyyy");
        obQueryValue[0][2] = CenBdiDateFunctionsHelper.convertDateToString(dateEnd, "dd/MM/yyyy");
        String strValue = STRING;
        String strMethodName = "CENBDT_IG_OBTAIN_TRACE_BDM_MEASURE_METHOD";

        List vecQS = CenBdiIgVerifications.callQuerySystem(obQueryValue, strMethodName, rqHeader.getUser().getName(), rqHeader
                .getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode(), rqHeader.getUser().getId(), rqHeader
                .getProfile().getId(), rqHeader.getErrBundle(), rqHeader.getConn());

        if (vecQS != null) {
            List queryNumberOne = (List)vecQS.get(0);
            iterator = queryNumberOne.iterator();
            while (iterator.hasNext()) {
                // Column layout relied on: 0 measure code, 1 measure date, 2 generation date, 3
                // value, 4 PII flag, 5 user, 6 observations, 7 order. Every column is optional,
                // and an absent one leaves the field unset.
                record = (Object[])iterator.next();
                objValue = new CenBdiIgFilterTraceData();
                // Codigo de Medida
                if (record[0] != null) {
                    strValue = record[0] + STRING;
                    objValue.setCodMedida(new Long(strValue));
                }
                // Fecha de la medida
                if (record[1] != null) {
                    objValue.setMeasurementDateTs(new Timestamp(((java.util.Date)record[1]).getTime()));
                }
                // Fecha de Generacion
                if (record[2] != null) {
                    objValue.setDateGenerationTs(new Timestamp(((java.util.Date)record[2]).getTime()));
                }
                // Valor
                if (record[3] != null) {
                    objValue.setValue(new Double(record[3] + STRING));
                }
                // Flag PII
                if (record[4] != null) {
                    objValue.setDesFlagPii(record[4] + STRING);
                }
                // Usuarios
                if (record[5] != null) {
                    objValue.setUser(record[5] + STRING);
                }
                // Observaciones
                if (record[6] != null) {
                    objValue.setObservations(record[6] + STRING);
                }
                // order
                if (record[7] != null) {
                    objValue.setOrder(new Long(record[7] + STRING));
                }

                // The trace nests as measure code, then measure date, then order, then the trace
                // object. A null code, date or order stays null and becomes a null HashMap key.
                if (hPTrace != null && hPTrace.containsKey(objValue.getCodMedida())) {
                    sAuxDate = (Map)hPTrace.get(objValue.getCodMedida());
                } else {
                    sAuxDate = new HashMap();
                }

                if (sAuxDate != null && sAuxDate.containsKey(objValue.getMeasurementDateTs())) {
                    sAuxOrder = (Map)sAuxDate.get(objValue.getMeasurementDateTs());
                } else {
                    sAuxOrder = new HashMap();
                }
                // Two trace rows with the same order for one measure and date leave only the later
                // row.
                sAuxOrder.put(objValue.getOrder(), objValue);
                sAuxDate.put(objValue.getMeasurementDateTs(), sAuxOrder);
                hPTrace.put(objValue.getCodMedida(), sAuxDate);
            }
        }

    }

    /**
     * Este metodo obtiene un objeto que contiene la informacion necesaria para
     * las llamadas a bussines verification
     * @param object
     * @return rqHeader
     * @throws CenBusinessRuleException
     */
    private static CenRqHeaderData obtainCenRqHeaderData(ExecuteObject object) throws CenBusinessRuleException {
        // Gathers the connection, bundle and session attributes that the later query-system and
        // readings calls read from the header.
        CenRqHeaderData rqHeader = new CenRqHeaderData();

        rqHeader.setConn(object.getConnection());
        rqHeader.setCountry(object.getSession().getCountry());
        rqHeader.setAuthorityId(object.getSession().getSessionAuthorityId());
        rqHeader.setErrBundle(object.getBundle());
        rqHeader.setLanguage(object.getSession().getLanguage());
        rqHeader.setProfile(object.getSession().getProfile());
        rqHeader.setSessionId(object.getSession().getSessionId());
        rqHeader.setUser(object.getSession().getUser());

        return rqHeader;
    }

    /**
     * Obtenemos los cod medida que se especificaron en el filtro
     * todos los que se hayan configurado
     * Obtiene la relacion de las columnas/filas por def. Cutomizador
     * @param idInfoManagement
     * @param hColRow
     * @param dateBegin
     * @param dateEnd
     * @param object
     * @return lMeasure
     * @throws CenBusinessRuleException
     */

    private static List obtainMeasures(Long idInfoManagement, Map hColRow, Timestamp dateBegin, Timestamp dateEnd,
            ExecuteObject object) throws CenBusinessRuleException {

        CenBdiMeasureReadingsRequestData objBdi = null;
        List lMeasure = new ArrayList();
        Iterator iterator = null;
        Object[] record = null;

        Object[][] obQueryValue = (Object[][])null;
        // One parameter row holding only the information-management id; the date bounds are used
        // just to fill the request objects.
        obQueryValue = new Object[1][1];
        obQueryValue[0][0] = idInfoManagement;
        String strValue = STRING;
        String codMedida = STRING;
        String strMethodName = "CENBDT_IG_OBTAIN_MEASURES_CONF_MANAGEMENT_METHOD";
        Map hAux;
        Map hAux2 = new HashMap();

        // Reads the session directly from the ExecuteObject rather than from a header object.
        List vecQS = CenBdiIgVerifications.callQuerySystem(obQueryValue, strMethodName, object.getSession().getUser().getName(),
                object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode(), object
                        .getSession().getUser().getId(), object.getSession().getProfile().getId(), object.getBundle(), object
                        .getConnection());

        if (vecQS != null) {
                List queryNumberOne = (List)vecQS.get(0);
                    iterator = queryNumberOne.iterator();

                    while (iterator.hasNext()) {
                        record = (Object[])iterator.next();
                        // Rows with a null measure code are skipped completely, including their
                        // column/row mapping.
                        if (record[0] != null) {
                            codMedida = record[0] + STRING;

                            // hAux2 records codes already seen, so each code produces one request
                            // object, in first-seen order.
                            if(!hAux2.containsKey(codMedida)) {
                            objBdi = new CenBdiMeasureReadingsRequestData();
                            objBdi.setIniDate(dateBegin);
                            objBdi.setEndDate(dateEnd);
                            objBdi.setMeasureCode(new Long(codMedida));
                            lMeasure.add(objBdi);
                            hAux2.put(codMedida,codMedida);
                            }
                        // Obtenemos codigo por columna y fila
                                hAux = new HashMap();
                                // Column 1 is stored under "r" and column 2 under "c"; a null
                                // column leaves its key absent.
                                if (record[1] != null) {
                                    strValue = record[1] + STRING;
                                    hAux.put("r", strValue);
                                }
                                if (record[2] != null) {
                                    strValue = record[2] + STRING;
                                    hAux.put("c", strValue);
                                }
                                // Each row replaces the earlier mapping for its code, so the last
                                // row wins. Example: rows (10, 3, 4) and (10, 5, null) give one
                                // request for 10 and hColRow {10: {r=5}}.
                                hColRow.put(new Long(codMedida), hAux);
                            }
                    }
            }
        // The list is empty when the query returns null or no rows with a code.
        return lMeasure;
    }

}
