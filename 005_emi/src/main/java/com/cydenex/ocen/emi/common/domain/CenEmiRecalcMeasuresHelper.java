package com.cydenex.ocen.emi.common.domain;

import com.cydenex.ocen.bdi.bdm.domain.CenBdiMedidas;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiAssignForToMeasurementHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiBeDoneCalculationData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmExcelCalcHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmExcelCalcOpt;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmExcelCalcReturnData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmFillAuxTableData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmMeaCalcAttrsHelper;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiExecuteCalcRequestDOMImpl;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMed;
import com.cydenex.ocen.emi.manage.persistence.CenemiFilterPeriod;
import com.cydenex.ocen.emi.manage.persistence.CenemiMeasuresRecalc;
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
 * 
 * 
 * @brief Clase encargada del recálculo de las medidas de Excel y BDM, tanto
 *        online como batch.
 * 
 */
public class CenEmiRecalcMeasuresHelper {

    /**
     * Closes an attribute value and adds the space before the next attribute name, as in
     * sessionId="S" authorityId="A".
     */
    private static final String QUOTE_SEPARATOR = "\" ";

    /**
     * Escapes a value for use inside a double-quoted XML attribute.
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&apos;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * @brief Método que obtiene las medidas a recalcular de tipo iType.
     * @param iType
     *            Tipo de medida.
     * @param header
     *            Petición procesada.
     * @return Lista de medidas a recalcular.
     * @throws SQLException
     * @throws InvalidRequest
     * @throws CenBusinessRuleException
     */
    public static List getMeasures(int iType, CenRqHeaderData header)
            throws CenBusinessRuleException, InvalidRequest, SQLException {

        List lstMeasures = null;

        // For iType 3 the condition is "COD_TYPE in (3)". Because iType is an int, only digits and
        // a sign reach the text. The result is returned as is, so callers check for null or empty.
        lstMeasures = CenemiMeasuresRecalc.search(header.getConn(),
                "COD_TYPE in (" + iType
                        + ")", null);

        return lstMeasures;
    }

    /**
     * @brief Método comun para recalcular medidas BDM, online y batch.
     * @param strSession
     *            Identificador de la sesión
     * @param strAuthId
     *            Identificador de la autoridad
     * @param loUserid
     *            Usuario que realiza la funcionalidad
     * @param strName
     *            Nombre del usuario que realiza la funcionalidad
     * @param strLangCode
     *            Código de idioma
     * @param strCounCode
     *            Código del país
     * @param lstMedAttrMed
     *            Lista con las Medidas a calcular
     * @throws InvalidRequest
     * @throws BusinessRuleException
     */
    public static void calcMeasuresBDM(String strSession, String strAuthId,
            long loUserid, String strName, String strLangCode,
            String strCounCode, List lstMedAttrMed) throws InvalidRequest,
            BusinessRuleException {

        CenbdmMedicionesAttrMed mAux = null;
        Result result = null;
        CenBdiExecuteCalcRequestDOMImpl requestdomimp = null;
        CenBdiMedidas cenbdimedidas = null;

        StringBuffer sbXML = null;
        String stHead = null;
        String stBody = null;

        // A null or empty list sends no request. Otherwise one content element carries session,
        // authority, user, language and country as attributes, with one Execute element per
        // measure.
        if (lstMedAttrMed != null && !lstMedAttrMed.isEmpty()) {
            cenbdimedidas = new CenBdiMedidas();
            sbXML = new StringBuffer(100);

            // Values are escaped for XML attributes, so each parses back exactly as given.
            stHead = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"
                    + "<content method=\"CenBdmExecuteCalc\" sessionId=\""
                    + escapeXml(strSession) + QUOTE_SEPARATOR
                    + "authorityId=\"" + escapeXml(strAuthId)
                    + QUOTE_SEPARATOR + "user=\"" + loUserid
                    + QUOTE_SEPARATOR + "userName=\""
                    + escapeXml(strName) + QUOTE_SEPARATOR + "language=\""
                    + escapeXml(strLangCode) + QUOTE_SEPARATOR + "country=\""
                    + escapeXml(strCounCode) + "\">";

            sbXML.append(stHead);

            for (int i = 0; i < lstMedAttrMed.size(); i++) {
                mAux = (CenbdmMedicionesAttrMed) lstMedAttrMed.get(i);

                // Exec_Mode, TodasFechas and OverlapType are the same for every measure. Only the
                // code and the two dates vary, written through their string form.
                stBody = "<Execute>" + "<Exec_Mode>3</Exec_Mode>"
                        + "<Cod_Measure>" + mAux.getCodMedida()
                        + "</Cod_Measure>" + "<Fecha_Ini>"
                        + mAux.getFechaDesde() + "</Fecha_Ini>"
                        + "<Fecha_Fin>" + mAux.getFechaHasta() + "</Fecha_Fin>"
                        + "<TodasFechas>0</TodasFechas>"
                        + "<OverlapType>0</OverlapType>" + "</Execute>";

                sbXML.append(stBody);
            }
            sbXML.append("</content>");

            // The request is parsed from the finished string, so the closing tag must be appended
            // first.
            requestdomimp = new CenBdiExecuteCalcRequestDOMImpl(DOMHelper
                    .stringToDOM(sbXML.toString()));

            // ejecucion del calculo.
            result = cenbdimedidas.execute(requestdomimp);

            result.toString();
        }

    }

    /**
     * @brief Construye una fecha en función del año de la fecha dada + el
     *        parámetro añadido.
     * @param dtAux
     * @param bLastDay
     *            Indica si es el último día del año o el primero.
     * @param iAddYear
     *            Año a añadir a la fecha.
     * @return Fecha parseada.
     */
    public static Date buildDate(java.util.Date dtAux, boolean bLastDay,
            int iAddYear) {

        Calendar cal = null;

        cal = Calendar.getInstance();

        // Works in the default time zone. For a mid-June date in year Y: bLastDay false with
        // iAddYear 0 gives January 1 of Y, and with -1 gives January 1 of Y-1. bLastDay true with
        // iAddYear 0 gives December 31 of Y.
        cal.setTimeInMillis(dtAux.getTime());

        // Month and day are fixed before the year is shifted, so the day stays the first or last
        // of the target year.
        if (bLastDay) {
            cal.set(Calendar.MONTH, Calendar.DECEMBER);
            cal.set(Calendar.DAY_OF_MONTH, 31);
        } else {
            cal.set(Calendar.DAY_OF_YEAR, 1);
        }

        // For example, December 31 of Y with iAddYear 1 gives December 31 of Y+1.
        cal.add(Calendar.YEAR, iAddYear);

        // Clearing the time gives the same result for any time of day in the input, always
        // midnight.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return new Date(cal.getTimeInMillis());
    }

    /**
     * @brief Construye objetos medición con el attr y valor indicados, con las
     *        fechas de inicio y fin dadas.
     * @param idFilterPeriod
     *            Tipo de filtro de período.
     * @param lstMeasures
     *            Lista de medidas
     * @param iAddYear
     *            Año a añadir a la fecha actual.
     * @param header
     *            Petición procesada.
     * @return Lista con los objetos creados.
     * @throws InvalidRequest
     * @throws BusinessRuleException
     * @throws SQLException
     */
    public static List buildAttrMed(long idFilterPeriod, List lstMeasures,
            int iAddYear, CenRqHeaderData header, boolean boBatch)
            throws InvalidRequest, SQLException, BusinessRuleException {

        Timestamp tsAux = null;
        Timestamp tsAuxIni = null;
        Timestamp tsAuxFin = null;

        Date dtInitDate = null;
        Date dtEndDate = null;

        ArrayList lstAttrMed = null;

        CenbdmMedicionesAttrMed attrMed = null;

        CenemiMeasuresRecalc mRec = null;

        CenemiFilterPeriod pFilterPer = null;

        // lstMeasures must not be null, since size() is called before any check.
        lstAttrMed = new ArrayList(lstMeasures.size());

        // The filter period and the pending-calculation attribute code and value are read once and
        // shared by every item.
        pFilterPer = CenemiFilterPeriod.read(header.getConn(), idFilterPeriod);

        // Obtenemos el attribute código calculo medida pendiente
        long loAttrCode = CenBdmMeaCalcAttrsHelper.getPendingCalcAttrCode(
                header, 0);

        // Obtenemos el attribute valor calculo medida pendiente
        String stAttrValor = CenBdmMeaCalcAttrsHelper.getPendingCalcAttrValue(
                header, 0);

        // Outside batch mode, all measures share one window taken from the filter period's end
        // expression, evaluated now. The start is January 1 of that year moved by iAddYear, and
        // the end is December 31 of that year. With iAddYear -1 and year Y, this is January 1 of
        // Y-1 to December 31 of Y.
        if (!boBatch) {

            // If the filter period is not found, the returned list is empty.
            if (pFilterPer != null) {

                // Obtenemos la fecha para obtener el parametro codificado en
                // la expresion del periodo de filtro
                tsAux = CenEmiDateHelper.obtainDateInFormula(pFilterPer
                        .getCodForDateEnd(), new Timestamp(
                        new java.util.Date().getTime()), header.getConn(),
                        header.getErrBundle());

                // Construimos la fecha inicio para la carga de medidas (primer
                // dia del año)
                dtInitDate = buildDate(tsAux, false, iAddYear);

                // Construimos la fecha fin para la carga de medidas (ultimo
                // dia del año)
                dtEndDate = buildDate(tsAux, true, 0);

                // Only the log label depends on the sign: the BDM path passes 0 and the Excel path
                // passes -1.
                if (iAddYear >= 0) {

                    Log.getInstance().trace(
                            "Fecha Inicio BDM: " + dtInitDate);

                    Log.getInstance().trace(
                            "Fecha Fin BDM: " + dtEndDate);

                } else {

                    Log.getInstance().trace(
                            "Fecha Inicio Excel: " + dtInitDate);

                    Log.getInstance().trace(
                            "Fecha Fin Excel: " + dtEndDate);
                }

                Log.getInstance().trace(
                        "Medidas a recalcular: " + lstMeasures.size());

                for (int i = 0; i < lstMeasures.size(); i++) {
                    mRec = (CenemiMeasuresRecalc) lstMeasures.get(i);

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

            // In batch mode, each measure's own start and end expressions are evaluated against
            // the current time.
            Log.getInstance().trace(
                    "Medidas a recalcular: " + lstMeasures.size());

            for (int i = 0; i < lstMeasures.size(); i++) {

                mRec = (CenemiMeasuresRecalc) lstMeasures.get(i);

                // Obtenemos las fechas a partir de las expresiones
                // almacenadas en la medida a recalcular
                tsAuxIni = CenEmiDateHelper.obtainDateInFormula(mRec
                        .getCodForDateIni(), new Timestamp(
                        new java.util.Date().getTime()), header.getConn(),
                        header.getErrBundle());

                tsAuxFin = CenEmiDateHelper.obtainDateInFormula(mRec
                        .getCodForDateFin(), new Timestamp(
                        new java.util.Date().getTime()), header.getConn(),
                        header.getErrBundle());

                // With neither expression set, the window runs from January 1 of the current year
                // to January 1 of the next.
                if (mRec.isNullCodForDateIni() && mRec.isNullCodForDateFin()) {

                    // Si no hay expresiones de fecha se recalcula el año en
                    // curso
                    tsAux = new Timestamp(new java.util.Date(System
                            .currentTimeMillis()).getTime());

                    // Construimos la fecha inicio (primer dia del año actual)
                    dtInitDate = buildDate(tsAux, false, 0);

                    // Construimos la fecha fin (primer dia del año siguiente)
                    dtEndDate = buildDate(tsAux, false, 1);

                } else {

                    // Unlike buildCalcData, the evaluated times are kept as they are, not moved to
                    // January 1.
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
     * @brief Método que se encarga del recálculo de las mediciones BDM.
     * @param strSession
     *            Identificador de la sesión
     * @param strAuthId
     *            Identificador de la autoridad
     * @param loUserid
     *            Usuario que realiza la funcionalidad
     * @param strName
     *            Nombre del usuario que realiza la funcionalidad
     * @param strLangCode
     *            Código de idioma
     * @param strCounCode
     *            Código del país
     * @param lstMeasures
     *            Lista con las medidas a recalcular.
     * @param loFilterPeriodo
     *            Tipo de filtro de período.
     * @param header
     *            Petición procesada.
     * @throws InvalidRequest
     * @throws BusinessRuleException
     * @throws SQLException
     */
    public static void onlineRecalcBDM(String strSession, String strAuthId,
            long loUserid, String strName, String strLangCode,
            String strCounCode, List lstMeasures, long loFilterPeriodo,
            CenRqHeaderData header, boolean boBatch) throws InvalidRequest,
            BusinessRuleException, SQLException {

        // Uses iAddYear 0, so outside batch mode the window is the filter year only. Nothing is
        // committed here; the caller commits.
        CenBdmFillAuxTableData fillAuxTableData = null;

        List lstMedAttrMed = null;

        fillAuxTableData = new CenBdmFillAuxTableData();
        fillAuxTableData.setOnLine(false);

        // Construimos el bean q necesita la lógica para el recalculo
        lstMedAttrMed = buildAttrMed(loFilterPeriodo, lstMeasures, 0, header,
                boBatch);

        // Calculamos las mediciones con una fecha de inicio y otra de fin.
        calcMeasuresBDM(strSession, strAuthId, loUserid, strName, strLangCode,
                strCounCode, lstMedAttrMed);
    }

    /**
     * 
     * @brief Método que se encarga del recálculo online de las mediciones
     *        EXCEL.
     * @param loFilterPeriod
     *            Período de filtro de las medidas a recalcular.
     * @param lstMeasures
     *            Lista de medidas a recalcular.
     * @param header
     *            Petición procesada.
     * @throws SQLException
     * @throws BusinessRuleException
     * @throws InvalidRequest
     */
    public static void onlineRecalcExcel(long loFilterPeriod, List lstMeasures,
            CenRqHeaderData header, boolean bBatch) throws InvalidRequest,
            BusinessRuleException, SQLException {

        // Uses iAddYear -1, so outside batch mode the window also covers the previous year. Unlike
        // the BDM path, this method commits itself.
        CenBdmExcelCalcOpt options = null;

        List lstMedAttrMed = null;

        CenBdmExcelCalcReturnData returnData = null;

        options = new CenBdmExcelCalcOpt();

        options.setOnLine(false);

        // Construimos el bean que necesita la lógica para el recalculo
        lstMedAttrMed = CenEmiRecalcMeasuresHelper.buildAttrMed(loFilterPeriod,
                lstMeasures, -1, header, bBatch);

        // Calculamos las mediciones con una fecha de inicio y otra de fin.
        returnData = CenBdmExcelCalcHelper.calculate(header,
                lstMedAttrMed, options);

        // Obtenemos las Medidas Calculadas
        returnData.getCalculated();

        // Obtenemos las Medidas No Calculadas
        returnData.getNotCalculated();

        // Commits on the header connection; with auto-commit off, the calculation is not kept
        // otherwise.
        header.getConn().commit();
    }

    /**
     * @brief Método que programa el recálculo batch de las medidas.
     * @param loFilterPeriodo
     *            Tipo de período.
     * @param lstMeasures
     *            Medidas a recalcular.
     * @param iAddYear
     *            Año a añadir a la fecha.
     * @param header
     *            Petición procesada.
     * @throws SQLException
     * @throws BusinessRuleException
     * @throws InvalidRequest
     */
    public static void batchRecalc(long loFilterPeriodo, List lstMeasures,
            int iAddYear, CenRqHeaderData header, boolean bBatch)
            throws InvalidRequest, SQLException, BusinessRuleException {

        List lstData = null;

        lstData = buildCalcData(loFilterPeriodo, lstMeasures, iAddYear, header,
                bBatch);

        // buildCalcData always returns a list, so even an empty one is passed to doneCalculated
        // and committed.
        if (lstData != null) {

            CenBdiAssignForToMeasurementHelper.doneCalculated(header, lstData);

            header.getConn().commit();
        }
    }

    /**
     * @brief Método que construye la lista de datos de cálculo pendiente de
     *        las medidas.
     * @param idFilterPeriod
     *            Tipo de filtro de períodos a recalcular.
     * @param lstMeasures
     *            Lista de medidas.
     * @param iAddYear
     *            Año a añadir a la fecha de actualización.
     * @param header
     *            Petición procesada.
     * @return Lista con los objetos creados.
     * @throws InvalidRequest
     * @throws SQLException
     * @throws BusinessRuleException
     */
    private static List buildCalcData(long idFilterPeriod, List lstMeasures,
            int iAddYear, CenRqHeaderData header, boolean bBatch)
            throws InvalidRequest, SQLException, BusinessRuleException {

        CenBdiBeDoneCalculationData beDoneCalculationData = null;

        String szSequencePte = null;

        Timestamp tsAux = null;
        Timestamp tsAuxIni = null;
        Timestamp tsAuxFin = null;

        Date dtInitDate = null;
        Date dtEndDate = null;

        CenemiMeasuresRecalc mRec = null;

        List lstData = null;

        // lstMeasures must not be null. One sequence is generated per call and given to every row,
        // so all rows from one call share it.
        lstData = new ArrayList(lstMeasures.size());

        // Generamos la secuencia para tabla PTE
        szSequencePte = CenBdiBeDoneCalculationData.generateSequencePte(header);

        // Obtenemos el tipo de filtro asociado a las medidias
        CenemiFilterPeriod pFilterPer = CenemiFilterPeriod.read(header
                .getConn(), idFilterPeriod);

        // Same single window as buildAttrMed outside batch mode. If the filter period is not
        // found, no rows are built.
        if (!bBatch) {

            if (pFilterPer != null) {

                // Obtenemos la fecha para obtener el parametro codificado
                // en la expresion del periodo de filtro
                tsAux = CenEmiDateHelper.obtainDateInFormula(pFilterPer
                        .getCodForDateEnd(), new Timestamp(new java.util.Date()
                        .getTime()), header.getConn(), header.getErrBundle());

                // Construimos la fecha inicio para la carga de medidas
                // (primer dia del año)
                dtInitDate = buildDate(tsAux, false, iAddYear);

                // Construimos la fecha fin para la carga de medidas
                // (ultimo dia del año)
                dtEndDate = buildDate(tsAux, true, 0);

                for (int i = 0; i < lstMeasures.size(); i++) {
                    mRec = (CenemiMeasuresRecalc) lstMeasures.get(i);

                    beDoneCalculationData = new CenBdiBeDoneCalculationData(
                            szSequencePte);
                    beDoneCalculationData.setMeasureCode(mRec.getCodMedida());
                    // The attribute code and value are looked up again for each measure.
                    beDoneCalculationData
                            .setAtributeCode(CenBdmMeaCalcAttrsHelper
                                    .getPendingCalcAttrCode(header, 0));
                    beDoneCalculationData
                            .setValor(CenBdmMeaCalcAttrsHelper
                                    .getPendingCalcAttrValue(header, 0));
                    beDoneCalculationData.setFechaDesde(new Timestamp(
                            dtInitDate.getTime()));
                    beDoneCalculationData.setFechaHasta(new Timestamp(
                            dtEndDate.getTime()));

                    lstData.add(beDoneCalculationData);
                }

            }
        } else {

            for (int i = 0; i < lstMeasures.size(); i++) {

                mRec = (CenemiMeasuresRecalc) lstMeasures.get(i);

                // Obtenemos las fechas a partir de las expresiones
                // almacenadas en la medida a recalcular
                tsAuxIni = CenEmiDateHelper.obtainDateInFormula(mRec
                        .getCodForDateIni(), new Timestamp(
                        new java.util.Date().getTime()), header.getConn(),
                        header.getErrBundle());

                tsAuxFin = CenEmiDateHelper.obtainDateInFormula(mRec
                        .getCodForDateFin(), new Timestamp(
                        new java.util.Date().getTime()), header.getConn(),
                        header.getErrBundle());

                // With neither expression set, the window runs from January 1 of the current year
                // to January 1 of the next. Otherwise both dates move to January 1 of their own
                // year: results in years Y and Z give January 1 of Y to January 1 of Z, and two in
                // the same year give equal start and end.
                if (mRec.isNullCodForDateIni() && mRec.isNullCodForDateFin()) {

                    // Si no hay expresiones de fecha se recalcula el año en
                    // curso
                    tsAux = new Timestamp(new java.util.Date(System
                            .currentTimeMillis()).getTime());

                    // Construimos la fecha inicio (primer dia del año actual)
                    dtInitDate = buildDate(tsAux, false, 0);

                    // Construimos la fecha fin (primer dia del año siguiente)
                    dtEndDate = buildDate(tsAux, false, 1);

                } else {

                    // Construimos la fecha inicio (primer dia del año de la
                    // fecha inicial)
                    dtInitDate = buildDate(tsAuxIni, false, 0);

                    // Construimos la fecha fin (primer dia del año de la
                    // fecha final)
                    dtEndDate = buildDate(tsAuxFin, false, 0);

                }

                beDoneCalculationData = new CenBdiBeDoneCalculationData(
                        szSequencePte);
                beDoneCalculationData.setMeasureCode(mRec.getCodMedida());
                beDoneCalculationData.setAtributeCode(CenBdmMeaCalcAttrsHelper
                        .getPendingCalcAttrCode(header, 0));
                beDoneCalculationData.setValor(CenBdmMeaCalcAttrsHelper
                        .getPendingCalcAttrValue(header, 0));
                beDoneCalculationData.setFechaDesde(new Timestamp(dtInitDate
                        .getTime()));
                beDoneCalculationData.setFechaHasta(new Timestamp(dtEndDate
                        .getTime()));

                lstData.add(beDoneCalculationData);
            }
        }

        return lstData;
    }
}
