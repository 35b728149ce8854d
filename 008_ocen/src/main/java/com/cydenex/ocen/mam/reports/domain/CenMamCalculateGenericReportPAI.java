package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFExpressionHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormData;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulaReportHelper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportGenericValues;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.domain.CenMamMethodsAcqHelper;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportPaiHistory;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Clase con métodos para el cálculo de los PAI.
 */
public class CenMamCalculateGenericReportPAI {

    /**
     * Devuelve todos los objetos String del BDI.
     * @return Un objeto String con todos los objetos que almacena la clase.
     * @see com.cydenex.ocen.util.ObjectAnalyzer#toString(Object, boolean, boolean)
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Método que calcula el PAI.
     * @param hashData Hashtable con los datos del fichero de configuración.
     * @param bdiReport Información del informe.
     * @param vecDates Vector con las fechas calculadas.
     * @param nColumn Número de la columna del Excel.
     * @param hashValCodes Hashtable de las claves de los valores de los séries temporales.
     * @param hashValDes Hashtable de las descripciones de los valores de los séries temporales.
     * @param vecData Vector de vectores de toda la información del informe..
     * @param object Información acerca de la sesión.
     * @throws CenBusinessRuleException Excepción del sistema.
     */
    public static void calculatePAIData(Hashtable hashData,
                                        CenBdiReportGenericValues bdiReport,
                                        List vecDates,
                                        int nColumn,
                                        Hashtable hashValCodes,
                                        Hashtable hashValDes,
                                        List vecData,
                                        CenMamBatchSessionObject object) throws CenBusinessRuleException {

        int nSize = 0;
        Date ldtDate = null;
        CenBdiBdmEFFormData pData = null;
        // The same vecDataCol instance is filled through saveCalculatedData and set on the report
        // on every iteration.
        List vecDataCol = new Vector(_INITIAL_SIZE);
        String strForm = null;
        Date ldtDateAux = null;

        try {
            nSize = vecDates.size();

            for (int i = 0; i < nSize; i++) {
                ldtDate = (Date) vecDates.get(i);

                //Se cogen los datos de acta sobre los que se va a trabajar.
                ldtDateAux = CenMamMethodsAcqHelper.obtainDateByPeriods(bdiReport.getPerColumn(), 1, ldtDate,
                                                                        null, false);
                // The PAI data is read for the date moved by one column period with the last flag
                // false. ldtDate itself is still the date used for evaluation and storage.
                strForm = readPAIData(ldtDateAux, bdiReport.getIdMeasure(), bdiReport.getFunctionType(), object);

                //Se prepara el objeto de datos para mandarlo a calcular.
                pData = new CenBdiBdmEFFormData();
                pData.setMeasureData(hashData);
                // Row and column numbers given to the formula are one-based, so column index 0 and
                // row index 0 become 1.0 and 1.0.
                pData.setNumCol(new Double(nColumn + 1));
                pData.setNumRow(new Double(i + 1));
                pData.setDataReport(vecData);

                //Se ejecuta la fórmula.
                CenBdiBdmEFFormulaReportHelper.evaluateFormula(strForm, pData, bdiReport.isCorrValue(), ldtDate);

                //Se pasa el valor obtenido al vector de datos.
                CenMamReadDataGenericReportHelper.saveCalculatedData(pData, vecDataCol, nColumn, i, hashData,
                                                                     ldtDate, bdiReport, null, hashValCodes, hashValDes,
                                                                     "", object);

                //Se actualiza el vector con las filas de valores seleccionados del informe.
                bdiReport.setListRowValue(vecDataCol);
            }
        } catch (SQLException e) {

            // Only SQLException is converted here, with business code -100 and the message found
            // under the same key. CenBusinessRuleException from the helpers passes through
            // unchanged.
            final String KEY = _ERROR_SQL;
            final String MESSAGE = object.getResourceBundle().getString(_ERROR_SQL);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }

    /**
     * Método que lee los datos de acta para calcular el PAI.
     * @param ldtDate Fecha del dato.
     * @param loIdElem Identificador del elemento que se está tratando.
     * @param strFormula Fórmula a la que hay que meterle los datos.
     * @param object Información acerca de la sesión.
     * @throws SQLException Excepción para los fallos de base de datos.
     * @throws CenBusinessRuleException Excepción del sistema.
     * @return Devuelve una String con los datos correspondientes.
     */
    private static String readPAIData(Date ldtDate,
                                      long loIdElem,
                                      String strFormula,
                                      CenMamBatchSessionObject object) throws SQLException, CenBusinessRuleException {

        String strForRet = null;
        long loIdRepElem = 0;
        List vecDataPai = null;
        CenmamReportPaiHistory pDataPai = null;
        Double ldValue = null;
        String strReplace = null;
        String strValue = null;
        List vecExpression = null;
        String strCond = null;

        //Se sacan los elementos informe (ids pseudofísicos).
        loIdRepElem = obtainIdElemPai(loIdElem, object);
        // obtainValuePai is expected to put the parameter text to replace at index 0 of this list.
        vecExpression = new Vector(1);

        //Se lee el dato de la columna en cuestión.
        strCond = "id_rep_element = " + loIdRepElem + " and day = 32 " +
                  "and date_report = to_date('" +
                  SQLLanguageHelper.simpleDateToFullString(ldtDate) + "', 'yyyy-mm-dd hh24:mi:ss')";

        // The condition embeds the date as text for to_date with the mask 'yyyy-mm-dd hh24:mi:ss',
        // so the helper's output must follow that layout.
        vecDataPai = CenmamReportPaiHistory.search(object.getConnection(), strCond, null);

        // Only the first matching row is used. With no row the formula is returned unchanged.
        if (vecDataPai.size() > 0) {
            pDataPai = (CenmamReportPaiHistory)vecDataPai.get(0);
        }

        //Si el dato es nulo, devolvemos la fórmula sin cambios.
        if (pDataPai != null) {
            //Se obtiene el valor del PAI.
            ldValue = CenMamPaiCalculationsHelper.obtainValuePai(strFormula, vecExpression, pDataPai);

            //Ahora se sustituyen los valores en la fórmula con los valores que se han sacado.
            strReplace = (String)vecExpression.get(0);
            // A value of 12.5 is inserted as "12.5" and 3 as "3.0". A null value inserts the
            // literal text null.
            if (ldValue != null) {
                strValue = ldValue.doubleValue() + "";
            } else {
                strValue = _NULL_STRING;
            }
            strForRet = CenBdiBdmEFExpressionHelper.replaceParamValues(strFormula, strReplace, strValue);
        } else {
            strForRet = strFormula;
        }

        return strForRet;
    }


    /**
     * Método para obtener el id pseudofísico del elemento.
     * @param loIdElem Identificador del elemento que se está tratando.
     * @param object Información acerca de la sesión.
     * @throws CenBusinessRuleException Excepción del sistema.
     * @return Devuelve el id pseudofísico del elemento.
     */
    private static long obtainIdElemPai(long loIdElem,
                                        CenMamBatchSessionObject object) throws CenBusinessRuleException {

        List queryNumberOne = null;
        long loIdRepElement = 0;
        Iterator iterator = null;

        // The three parameters go in this order: node tree id, element id, PAI report id.
        Object[][] obQueryValue = new Object[1][3];
        obQueryValue[0][0] = new Long(CenMamShared.getMamNodeTree());
        obQueryValue[0][1] = new Long(loIdElem);
        obQueryValue[0][2] = new Long(CenMamShared.getIdReportPAI());

        try {
            //Llamamos a la query system definida en la base de datos para recuperar los ids pseudofísicos.
            List vec_QS = CenMamVerifications.callQuerySystem(obQueryValue,
                                                              _METHOD_NAME_SEARCH_ELEMENT_PAI,
                                                              object.getSession().getUser().getName(),
                                                              object.getSession().getLanguage().getLanguageCode(),
                                                              object.getSession().getCountry().getCountryCode(),
                                                              object.getSession().getUser().getId(),
                                                              object.getSession().getProfile().getId(),
                                                              object.getResourceBundle(),
                                                              object.getConnection());

            // With a null result or no rows, the id stays 0 and readPAIData then queries with
            // id_rep_element = 0.
            if (vec_QS != null) {
                queryNumberOne = (List)vec_QS.get(0);
                iterator = queryNumberOne.iterator();
                //Solo se toma el primer registro devuelto.
                if (iterator.hasNext()) {
                    Object[] record = (Object[])iterator.next();
                    // The first column is converted through its text form, so it must print as a
                    // whole number.
                    loIdRepElement = new Long(record[0] + "").longValue();
                }
            }
        } catch (InvalidRequest e) {
            // Each failure type is converted with business code -100 and its own resource key,
            // looked up in the session's bundle.
            final String KEY = _ERROR_INVALID_REQUEST;
            final String MESSAGE = object.getResourceBundle().getString(_ERROR_INVALID_REQUEST);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     KEY,
                                                                     MESSAGE);

        } catch (GcqsQuerySystemException e) {
            final String KEY = _ERROR_QUERY_SYSTEM;
            final String MESSAGE = object.getResourceBundle().getString(_ERROR_QUERY_SYSTEM);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     KEY,
                                                                     MESSAGE);

        } catch (SQLException e) {
            final String KEY = _ERROR_SQL;
            final String MESSAGE = object.getResourceBundle().getString(_ERROR_SQL);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     KEY,
                                                                     MESSAGE);

        }

        return loIdRepElement;
    }

    private static int _INITIAL_SIZE = 10;
    private static final String _ERROR_SQL = "ErrorWhileExecutingSQL";
    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _ERROR_INVALID_REQUEST = "ErrorInvalidRequest";
    private static final String _ERROR_QUERY_SYSTEM = "ErrorQuerySystem";
    private static final String _METHOD_NAME_SEARCH_ELEMENT_PAI = "CENMAM_REPORT_PAI_SEARCH_ELEMENT_METHOD";
    private static final String _NULL_STRING = "null";

}
