package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiReturnInterfazTaskAnalysis;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.adm.CencmbParamCorrecCalidad;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCalidadMargen;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamTestCalidad;
import com.cydenex.ocen.combustibles.persistence.common.CencmbProcesos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCalidad;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Sends delivery and consumption analyses to the lab interface as positional data lists. It then
 * moves the states of the sent parameters on samples that came back without error. The limit
 * caches are static and are rebuilt by each delivery call.
 */
public class CenCmbAnalysisInLab {

    /** Limites de calidad de los parametros por unidad de suministro. */
    private static Map hashMapParameters;

    /** Limites de calidad de los parametros por contrato. */
    private static Map hashMapParamContract;

    /**
     * Tamano inicial de la lista de datos de una entrega o consumo.
     */
    private final static int DELIVERY_DATA_SIZE = 16;

    private final static int INITIAL_SIZE = 10;

    /**
     * Constante: Codigo de la accion de datos combustibles para llamar a la interfaz.
     */
    private final static String COD_ACTION_DATA_CMB = "CMBLAB-01";

    /**
     * Clave de error: accion de la interfaz con Laboratorios no permitida.
     */
    private final static String CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowed";

    /**
     * ERROR INTERFAZ MAL CONFIGURADO (ACCION NO IMPLEMENTADA O NO DEFINIDA).
     */
    private final static String CEN_ERR_CONF_ACTION = "InterfaceActionConfigError";

    /**
     * Consulta de los limites historicos de los parametros.
     */
    private final static String NAME_METHOD_LIMITS = "CENCMB_GET_HISTORIC_LIMITS_PARAMETERS";

    /** Tipo de proceso de los analisis de consumos. */
    private final static String TIPO_PROCESO_CONSUMOS = "ACM";

    /**
     * Metodo que recibe la lista de entregas a las que se les realiza el alta de analisis en laboratorios. Devuelve
     * TRUE si se ha producido algun error en el alta en laboratorios, FALSE en otro caso.
     * 
     * Cada elemento es una lista que contiene en la primera posicion el objeto entrega (CencmbEntregas) y en las
     * posiciones siguientes la informacion necesaria para el traspaso:
     * 
     * Segunda posicion codigo del laboratorio al que se traspasa el analisis
     * 
     * Tercera posicion los codigos de los parametros del analisis
     * 
     * Cuarta posicion la accion a realizar con el analisis. Si no se proporciona se toma la accion 1.
     * 
     * Quinta posicion el n. de calidad muestras.
     * 
     * @param objHeaderData
     *            Objeto de tipo <code>CenRqHeaderData</code> que contiene valores generales del procesamiento BDI.
     * 
     * @param listObjects
     *            Lista con la informacion necesaria para el alta de los analisis.
     * 
     * @param lonCodCentral
     *            Codigo de central
     * @return boolean
     * @exception Exception
     *                Error generico de ejecucion de la operacion.
     */
    public static synchronized boolean analysisInLABDelivery(CenRqHeaderData objHeaderData, List listObjects, long lonCodCentral)
            throws Exception {
        // Lista de datos de una entrega para el traspaso a laboratorios
        List lisDeliveryDatas = null;
        // Datos de la entrega recibidos.
        List listDelivery = null;
        // Listas de datos que se traspasan a Laboratorios.
        List lisDeliveriesDatas = new ArrayList();
        Log log = objHeaderData.getLog();
        // Both caches are replaced on every call, so limits read in one call never carry into the
        // next.
        hashMapParameters = new HashMap();
        hashMapParamContract = new HashMap();
        log.trace("START CenCmbAnalysisInLab.analysisInLABDelivery");

        for (int i = 0; i < listObjects.size(); i++) {
            listDelivery = (List) listObjects.get(i);
            // Se construyen los datos de la entrega a enviar a Laboratorios.
            lisDeliveryDatas = getDeliveryDatas(objHeaderData, listDelivery, lonCodCentral, log);
            lisDeliveriesDatas.add(lisDeliveryDatas);
        }
        // Se llama a la interfaz de Laboratorios.
        List listResults = callInterfaceModuleLab(lisDeliveriesDatas, objHeaderData);
        // State changes are written before the error rows. A delivery is skipped only when an
        // error matches its lab and date.
        changeStateParametersDel(objHeaderData, listObjects, listResults);

        log.trace("END CenCmbAnalysisInLab.analysisInLABDelivery");
        return showResults(objHeaderData, listResults, "ENT");
    }

    /**
     * Actualiza el estado de los parametros de las muestras de las entregas que se han traspasado sin error a
     * Laboratorios, segun la accion realizada.
     * 
     * @param objHeaderData
     *            Objeto de tipo <code>CenRqHeaderData</code>
     * @param listObjects
     *            List de ArrayList's de parametros.
     * @param listResults
     *            Lista de errores devueltos por la interfaz.
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private static void changeStateParametersDel(CenRqHeaderData objHeaderData, List listObjects, List listResults)
            throws SQLException, GcgcCorruptedRegisterException {
        String strCodLab = null;
        String strEstadoParams = null;
        ArrayList arrObject = null;
        ArrayList arrParameters = null;
        Date datFechaEntrega = null;
        CencmbEntregas objEntrega = null;
        CencmbCalidadMuestras objCalidadMuestras = null;
        CencmbCalidadResultados objCalidadResult = null;
        objHeaderData.getLog().trace("START CenCmbAnalysisInLab.changeStateParametersDel");
        for (int i = 0; i < listObjects.size(); i++) {
            arrObject = (ArrayList) listObjects.get(i);
            // The lab code is compared as text with the error reference. It has the same
            // String.valueOf form that getDeliveryDatas sends at position 3.
            strCodLab = ((Long) arrObject.get(1)).toString();
            objEntrega = (CencmbEntregas) arrObject.get(0);
            datFechaEntrega = new Date(objEntrega.getFecHorEntregaTs().getTime());
            if (!listResults.isEmpty()) {
                // Any error with the same lab and delivery date skips this delivery, even if the
                // error was raised for another delivery to the same lab on that day.
                if (hasErrorDel(strCodLab, datFechaEntrega, listResults)) {
                    // Ha habido algun error en el traspaso a Lab asi que pasamos a la siguiente entrega.
                    continue;
                }
            }
            StringBuffer strWhere = new StringBuffer(200);
            // With a sample number at index 4 the sample is read directly. Otherwise the pending
            // ("PEN") original sample (TIPO_REPETICION null) for this delivery, version, lab and
            // date is looked up. Only the first sample found is updated; none found means nothing
            // changes.
            if (arrObject.size() > 4) {
                Long lonNCalidadMuestras = (Long) arrObject.get(4);
                strWhere.append("N_CALIDAD_MUESTRAS = ").append(lonNCalidadMuestras.toString());
            } else {
                strWhere.append("FEC_ANALISIS = TO_DATE('").append(datFechaEntrega.toString());
                strWhere.append("', 'YYYY/MM/DD') AND COD_LABORATORIO = ");
                strWhere.append(strCodLab);
                strWhere.append(" AND COD_ESTADO = '").append("PEN").append('\'');
                strWhere.append(" AND N_ENTREGAS = ").append(objEntrega.getNEntregas());
                strWhere.append(" AND COD_VERSION = ").append(objEntrega.getCodVersion());
                strWhere.append(" AND TIPO_REPETICION IS NULL");
            }

            List listCalidadMuestras = CencmbCalidadMuestras.search(objHeaderData.getConn(), strWhere.toString(), "");
            if (!listCalidadMuestras.isEmpty()) {
                long lonAction;
                if (arrObject.size() > 3) {
                    lonAction = ((Long) arrObject.get(3)).longValue();
                } else {
                    // The default action 1 matches the one getDeliveryDatas sends when index 3 is
                    // absent.
                    lonAction = 1;
                }
                objCalidadMuestras = (CencmbCalidadMuestras) listCalidadMuestras.get(0);
                List listCalidadResult = CencmbCalidadResultados.search(objHeaderData.getConn(),
                        "N_CALIDAD_MUESTRAS = " + objCalidadMuestras.getNCalidadMuestras(), "");
                arrParameters = (ArrayList) arrObject.get(2);
                for (int k = 0; k < listCalidadResult.size(); k++) {
                    objCalidadResult = (CencmbCalidadResultados) listCalidadResult.get(k);
                    Long lonCodParametro = new Long(objCalidadResult.getCodParametro());
                    // The new state depends on each result's own current state, so parameters of
                    // one sample can end in different states.
                    strEstadoParams = getStateByAction(lonAction, objCalidadResult.getCodEstado());
                    // Here the sent parameters are plain Long codes, as in index 2 of the delivery
                    // input, so indexOf matches by Long.equals. Results for parameters that were
                    // not sent are left untouched.
                    if (arrParameters.indexOf(lonCodParametro) >= 0) {
                        objCalidadResult.setCodEstado(strEstadoParams);
                        objCalidadResult.update(objHeaderData.getConn());
                    }
                }
            }
        }
        objHeaderData.getLog().trace("END CenCmbAnalysisInLab.changeStateParametersDel");
    }

    /**
     * Busca en una lista el parametro pasado. Devuelve true si se encuentra.
     * 
     * @param lonCodParametro
     * @param lisParameters
     * @return
     * @throws Exception
     */
    private static boolean bFindParameterInList(Long lonCodParametro, List lisParameters) throws Exception {
        boolean bFinded = false;

        Map hmParam = null;
        Long lonCodParamSend = null;

        for (int iIndex = 0; iIndex < lisParameters.size(); iIndex++) {
            // Entries may be plain Long codes or Maps keyed by "IdParameter", so both delivery and
            // consumption lists can be searched. The whole list is scanned, and an empty list
            // gives false.
            if (lisParameters.get(iIndex) instanceof Map) {
                hmParam = (Map) lisParameters.get(iIndex);
                lonCodParamSend = (Long) hmParam.get("IdParameter");
            } else {
                lonCodParamSend = (Long) lisParameters.get(iIndex);
            }

            if (lonCodParametro.longValue() == lonCodParamSend.longValue()) {
                bFinded = true;
            }
        }

        return bFinded;
    }

    /**
     * Copia los parametros en estado A o E de una muestra de entrega a otra. Si bEnvio es true se copia el estado y,
     * para los parametros en estado A, el resultado. Si bEnvio es false solo se copian los parametros en estado A, y
     * su resultado unicamente si el parametro no esta en lisParameters.
     */
    public static void copyParametersDelivery(Connection conn, Long calidadMuestrasOld, Long calidadMuestrasNew,
            boolean bEnvio, List lisParameters) throws Exception {
        StringBuffer strWhere = null;

        List listCalidadResultOld = null;
        List listCalidadResultNew = null;

        CencmbCalidadResultados objCalidadResultOld = null;
        CencmbCalidadResultados objCalidadResultNew = null;
        Map hmCalidadResultNew = null;

        Long lonCodParametro = null;
        boolean bFinded = false;

        // Buscar parametros anteriores y nuevos.
        strWhere = new StringBuffer(100);
        strWhere.append("N_CALIDAD_MUESTRAS = ").append(calidadMuestrasOld.toString());
        listCalidadResultOld = CencmbCalidadResultados.search(conn, strWhere.toString(), "");

        strWhere = new StringBuffer(100);
        strWhere.append("N_CALIDAD_MUESTRAS = ").append(calidadMuestrasNew.toString());
        listCalidadResultNew = CencmbCalidadResultados.search(conn, strWhere.toString(), "");

        // Creamos un hashmap con los parametros nuevos del alta.
        hmCalidadResultNew = new HashMap();
        for (int i = 0; i < listCalidadResultNew.size(); i++) {
            objCalidadResultNew = (CencmbCalidadResultados) listCalidadResultNew.get(i);
            lonCodParametro = new Long(objCalidadResultNew.getCodParametro());
            hmCalidadResultNew.put(lonCodParametro, objCalidadResultNew);
        }

        // Recorremos los parametros anteriores y copiamos sus resultados en los nuevos si son A o E
        for (int k = 0; k < listCalidadResultOld.size(); k++) {
            objCalidadResultOld = (CencmbCalidadResultados) listCalidadResultOld.get(k);
            // Only "A" and "E" parameters of the old sample are copied. Each is matched to the new
            // sample's result by parameter code.
            if ("A".equals(objCalidadResultOld.getCodEstado())
                    || "E".equals(objCalidadResultOld.getCodEstado())) {
                lonCodParametro = new Long(objCalidadResultOld.getCodParametro());
                objCalidadResultNew = (CencmbCalidadResultados) hmCalidadResultNew.get(lonCodParametro);

                // With bEnvio false, "E" parameters keep their state and result but are still
                // written back. An "A" parameter that is in lisParameters takes state "A" but
                // keeps its own result.
                bFinded = bFindParameterInList(lonCodParametro, lisParameters);
                if (bEnvio) {
                    objCalidadResultNew.setCodEstado(objCalidadResultOld.getCodEstado());
                    if ("A".equals(objCalidadResultOld.getCodEstado())) {
                        objCalidadResultNew.setResultado(objCalidadResultOld.getResultado());
                    }
                } else {
                    if ("A".equals(objCalidadResultOld.getCodEstado())) {
                        objCalidadResultNew.setCodEstado(objCalidadResultOld.getCodEstado());
                    }

                    if ("A".equals(objCalidadResultOld.getCodEstado()) && !bFinded) {
                        objCalidadResultNew.setResultado(objCalidadResultOld.getResultado());
                    }
                }
                objCalidadResultNew.update(conn);
            }
        }
    }

    /**
     * Copia los parametros en estado A o E de una muestra de consumo a otra. Si bEnvio es true se copia el estado y,
     * para los parametros en estado A, el resultado. Si bEnvio es false solo se copian los parametros en estado A, y
     * su resultado unicamente si el parametro no esta en lisParameters.
     */
    public static void copyParametersConsume(Connection conn, Long muestrasConsumosOld, Long muestrasConsumosNew,
            boolean bEnvio, List lisParameters) throws Exception {
        StringBuffer strWhere = null;

        List listCalidadConsumosOld = null;
        List listCalidadConsumosNew = null;

        CencmbCalidadConsumos objCalidadConsumoOld = null;
        CencmbCalidadConsumos objCalidadConsumoNew = null;
        Map hmCalidadResultNew = null;

        Long lonCodParametro = null;
        boolean bFinded = false;

        // Buscar parametros anteriores y nuevos.
        strWhere = new StringBuffer(100);
        strWhere.append("N_MUESTRAS_CONSUMOS = ").append(muestrasConsumosOld.toString());
        listCalidadConsumosOld = CencmbCalidadConsumos.search(conn, strWhere.toString(), "");

        strWhere = new StringBuffer(100);
        strWhere.append("N_MUESTRAS_CONSUMOS = ").append(muestrasConsumosNew.toString());
        listCalidadConsumosNew = CencmbCalidadConsumos.search(conn, strWhere.toString(), "");

        // Creamos un hashmap con los parametros nuevos del alta.
        hmCalidadResultNew = new HashMap();
        for (int i = 0; i < listCalidadConsumosNew.size(); i++) {
            objCalidadConsumoNew = (CencmbCalidadConsumos) listCalidadConsumosNew.get(i);
            lonCodParametro = new Long(objCalidadConsumoNew.getCodParametro());
            hmCalidadResultNew.put(lonCodParametro, objCalidadConsumoNew);
        }

        // Recorremos los parametros anteriores y copiamos sus resultados en los nuevos si son A o E
        for (int k = 0; k < listCalidadConsumosOld.size(); k++) {
            objCalidadConsumoOld = (CencmbCalidadConsumos) listCalidadConsumosOld.get(k);
            if ("A".equals(objCalidadConsumoOld.getCodEstado())
                    || "E".equals(objCalidadConsumoOld.getCodEstado())) {
                lonCodParametro = new Long(objCalidadConsumoOld.getCodParametro());
                objCalidadConsumoNew = (CencmbCalidadConsumos) hmCalidadResultNew.get(lonCodParametro);

                // The same copy rules as copyParametersDelivery apply.
                bFinded = bFindParameterInList(lonCodParametro, lisParameters);
                if (bEnvio) {
                    objCalidadConsumoNew.setCodEstado(objCalidadConsumoOld.getCodEstado());
                    if ("A".equals(objCalidadConsumoOld.getCodEstado())) {
                        objCalidadConsumoNew.setResultado(objCalidadConsumoOld.getResultado());
                    }
                } else {
                    if ("A".equals(objCalidadConsumoOld.getCodEstado())) {
                        objCalidadConsumoNew.setCodEstado(objCalidadConsumoOld.getCodEstado());
                    }

                    if ("A".equals(objCalidadConsumoOld.getCodEstado()) && !bFinded) {
                        objCalidadConsumoNew.setResultado(objCalidadConsumoOld.getResultado());
                    }
                }
                objCalidadConsumoNew.update(conn);
            }
        }
    }

    /**
     * Actualiza el estado de los parametros de las muestras de consumos que se han traspasado sin error a
     * Laboratorios, segun la accion realizada.
     * 
     * @param objHeaderData
     *            Objeto de tipo <code>CenRqHeaderData</code>
     * @param listObjects
     *            List de ArrayList's de parametros.
     * @param listResults
     *            Lista de errores devueltos por la interfaz.
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private static void changeStateParametersCon(CenRqHeaderData objHeaderData, List listObjects, List listResults)
            throws SQLException, GcgcCorruptedRegisterException {
        String strEstadoParams = null;
        ArrayList arrObject = null;
        ArrayList arrParameters = null;
        CencmbMuestrasConsumos objMuestrasConsumos = null;
        CencmbCalidadConsumos objCalidadConsumos = null;
        Long lonNMuestrasConsumos = new Long(-1);

        objHeaderData.getLog().trace("START CenCmbAnalysisInLab.changeStateParametersCon");

        // Leemos lista de consumos.
        for (int i = 0; i < listObjects.size(); i++) {
            arrObject = (ArrayList) listObjects.get(i);
            // Index 3 is the sample number, index 2 the action and index 1 the parameter maps.
            // Unlike deliveries there is no default action here, so index 2 must be present.
            lonNMuestrasConsumos = (Long) arrObject.get(3); // arrObject.get(0) tiene el objeto consumos
            if (!listResults.isEmpty()) {
                if (hasErrorCon(lonNMuestrasConsumos, listResults)) {
                    // Ha habido algun error en el traspaso a Lab asi que pasamos al siguiente consumo.
                    continue;
                }
            }

            StringBuffer strWhere = new StringBuffer(100);
            strWhere.append("N_MUESTRAS_CONSUMOS = ").append(lonNMuestrasConsumos.toString());
            List listMuestrasConsumos = CencmbMuestrasConsumos.search(objHeaderData.getConn(), strWhere.toString(), "");
            // Se busca por identificador de muestras.
            if (!listMuestrasConsumos.isEmpty()) {
                long lonAction = ((Long) arrObject.get(2)).longValue();
                objMuestrasConsumos = (CencmbMuestrasConsumos) listMuestrasConsumos.get(0);
                List listCalidadConsumos = CencmbCalidadConsumos.search(objHeaderData.getConn(),
                        "N_MUESTRAS_CONSUMOS = " + objMuestrasConsumos.getNMuestrasConsumos(), "");

                // Parametros enviados.
                arrParameters = (ArrayList) arrObject.get(1);

                HashMap hmParameterBuscar = null;
                for (int k = 0; k < listCalidadConsumos.size(); k++) {
                    objCalidadConsumos = (CencmbCalidadConsumos) listCalidadConsumos.get(k);

                    Long lonCodParametro = new Long(objCalidadConsumos.getCodParametro());
                    strEstadoParams = getStateByAction(lonAction, objCalidadConsumos.getCodEstado());

                    // Se busca el parametro.
                    hmParameterBuscar = new HashMap();
                    hmParameterBuscar.put("IdParameter", lonCodParametro);

                    // indexOf relies on Map.equals. Only entries whose map holds exactly the
                    // single key IdParameter with an equal Long match. Maps with extra keys, such
                    // as LowerLimit or UpperLimit, never match and their parameters keep their
                    // state.
                    if (arrParameters.indexOf(hmParameterBuscar) >= 0) {
                        objCalidadConsumos.setCodEstado(strEstadoParams);
                        objCalidadConsumos.update(objHeaderData.getConn());
                    }
                }
            }
        }
        objHeaderData.getLog().trace("END CenCmbAnalysisInLab.changeStateParametersCon");
    }

    /**
     * Devuelve el estado del parametro segun la accion: 'E' para la accion 1 o si el estado anterior no es 'A'; en
     * otro caso 'RO' para la accion 3 y 'RC' para la accion 2.
     * 
     * @param lonAction
     * @param sStateParamOld
     * @return
     */
    public static String getStateByAction(long lonAction, String sStateParamOld) {
        String strEstadoParam = null;
        // Dependiendo de la accion que tengamos ponemos un estado o otro.

        if (lonAction == 1 || (lonAction != 1 && !"A".equals(sStateParamOld))) {
            strEstadoParam = "E";
        } else {
            if (lonAction == 3) {
                strEstadoParam = "RO";
            } else if (lonAction == 2) {
                strEstadoParam = "RC";
            }
        }

        return strEstadoParam;
    }

    /**
     * Indica si la lista de resultados contiene un error para el laboratorio y la fecha de la entrega.
     * 
     * @param strCodLab
     * @param datFechaEntrega
     * @param listResults
     * @return
     */
    private static boolean hasErrorDel(String strCodLab, Date datFechaEntrega, List listResults) {
        CenBdiReturnInterfazTaskAnalysis objResult = null;
        boolean hasError = false;
        String currentCodLab = null;
        Date currentFecha = null;

        for (int i = 0; i < listResults.size() && !hasError; i++) {
            objResult = (CenBdiReturnInterfazTaskAnalysis) listResults.get(i);
            currentCodLab = objResult.getReference();
            currentFecha = objResult.getDateSample();
            if (currentCodLab.equals(strCodLab) && currentFecha.equals(datFechaEntrega)) {
                hasError = true;
            }
        }
        return hasError;
    }

    /**
     * Indica si la lista de resultados contiene un error para la muestra de consumo.
     * 
     * @param lonNMuestrasConsumos
     * @param listResults
     * @return
     */
    private static boolean hasErrorCon(Long lonNMuestrasConsumos, List listResults) {
        CenBdiReturnInterfazTaskAnalysis objResult = null;
        boolean hasError = false;
        Long currentId = null;
        for (int i = 0; i < listResults.size() && !hasError; i++) {
            objResult = (CenBdiReturnInterfazTaskAnalysis) listResults.get(i);
            // Errors are matched to the sample by the sample id the interface returns.
            currentId = new Long(objResult.getIdCalidadCMB());
            if (currentId.equals(lonNMuestrasConsumos)) {
                hasError = true;
            }
        }
        return hasError;
    }

    /**
     * Guarda en la base de datos los errores del traspaso a Laboratorios indicando el tipo de proceso que se ha
     * realizado y un resumen de la tarea. Nos indica si ha habido algun error.
     * 
     * @param objHeaderData
     *            Objeto de tipo <code>CenRqHeaderData</code> Informacion general del step.
     * @param listResults
     *            Lista de resultados del traspaso.
     * @param strCodProceso
     *            - ENT entrega, ACM consumo.
     * @exception Exception
     *                Error generico.
     * @return boolean
     */
    public static boolean showResults(CenRqHeaderData objHeaderData, List listResults, String strCodProceso)
            throws Exception {

        String sMensaje = null;
        long lIdSecuencialElementos = 0;
        boolean boError = false;

        // Obtenemos el id secuencial de elementos de empresa.
        CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(
                objHeaderData.getUser().getId(), "CMB");

        // The result is true exactly when listResults is non-empty, with one CencmbProcesos row
        // inserted per error. The company sequence is read from the user's "CMB" module info even
        // when there are no errors.
        lIdSecuencialElementos = new Long(objCenBdiSearchUserInfoData.getIdSecuencialElementosEmpresa()).longValue();

        // Se tratan los datos de respuesta de la interfaz con Laboratorios y se guardan en la tabla CENCMB_PROCESOS
        for (int i = 0; i < listResults.size(); i++) {
            // Se crea un objeto CencmbProcesos por cada error devuelto
            boError = true;
            CenBdiReturnInterfazTaskAnalysis bdiRetur = (CenBdiReturnInterfazTaskAnalysis) listResults.get(i);
            CencmbProcesos cmbProcesos = new CencmbProcesos();
            cmbProcesos.newId(objHeaderData.getConn());
            cmbProcesos.setNUsuario(objHeaderData.getUser().getId());
            cmbProcesos.setFecHorAct(new Date(new java.util.Date().getTime()));
            cmbProcesos.setFechaTs(new Timestamp(new java.util.Date().getTime()));
            cmbProcesos.setTipoProceso(strCodProceso);
            if (strCodProceso.equals("ENT")) {

                // For "ENT" the message names the lab reference; for consumptions it names the
                // sample id.
                sMensaje = "ERROR Alta an\u00e1lisis " + bdiRetur.getReference() + " en la fecha "
                        + bdiRetur.getDateSample() + ", central = " + bdiRetur.getIdCentral() + " = "
                        + bdiRetur.getErrorDescription();
            } else {
                sMensaje = "ERROR Alta an\u00e1lisis " + bdiRetur.getIdCalidadCMB() + " en la fecha "
                        + bdiRetur.getDateSample() + ", central = " + bdiRetur.getIdCentral() + " = "
                        + bdiRetur.getErrorDescription();
            }
            cmbProcesos.setDescripcion(sMensaje);
            cmbProcesos.setIdSecuencialElementos(lIdSecuencialElementos);

            // Insertaremos el proceso en la base de datos
            cmbProcesos.insert(objHeaderData.getConn());
        }
        return boError;
    }

    /**
     * Construye la lista de datos de una entrega para enviar a Laboratorios.
     * 
     * @param cenRqHeaderData
     * @param listDelivery
     * @param lonCodCentral
     * @param log
     * @return
     * @throws Exception
     */
    private static List getDeliveryDatas(CenRqHeaderData cenRqHeaderData, List listDelivery, long lonCodCentral, Log log)
            throws Exception {
        log.trace("START CenCmbAnalysisInLab.getDeliveryDatas");
        CencmbEntregas cmbEntregas = (CencmbEntregas) listDelivery.get(0);
        long lonCodLaboratorio = ((Long) listDelivery.get(1)).longValue();
        List listParameterSelected = (List) listDelivery.get(2);
        Long lonAction = null;
        if (listDelivery.size() > 3) {
            lonAction = (Long) listDelivery.get(3);
        }

        // Delivery list by position: (0) central, (1) today, (2) operation 1, (3) lab code as
        // String, (4) delivery date, (5) quantity paid, (6) unit, (7) and (8) null, (9) parameters
        // with limits, (10) observations, (11) action, (12) user, (13) correction values, (14)
        // null. The nulls hold the later positions in place. The length is 15 to 18 depending on
        // the two flags below.
        List listDeliveryData = new ArrayList(DELIVERY_DATA_SIZE);
        // COD_CENTRAL
        listDeliveryData.add(new Long(lonCodCentral));

        // FECHA.
        listDeliveryData.add(new Date(new java.util.Date().getTime()));

        // OPERATION
        listDeliveryData.add(new Long(1));

        // COD_LABORATORIO

        StringBuffer sCodLab = new StringBuffer(String.valueOf(lonCodLaboratorio));
        listDeliveryData.add(sCodLab.toString());

        // FEC_ANALISIS
        listDeliveryData.add(new Date(cmbEntregas.getFecHorEntregaTs().getTime()));

        // CANTIDAD
        listDeliveryData.add(new Double(cmbEntregas.getCantidadEntPago()));

        // COD_UNIDAD
        listDeliveryData.add(new Long(cmbEntregas.getCodUnidadEnt()));

        // NO CUMPLIMENTADO.
        listDeliveryData.add(null);

        // NO CUMPLIMENTADO.
        listDeliveryData.add(null);

        // Lista parametros.
        listDeliveryData.add(getListParamLimitsDel(cenRqHeaderData, cmbEntregas, lonCodCentral, listParameterSelected,
                log));

        // OBSERVACIONES
        if (listDelivery.size() > 5) {
            // Observations come from input index 5. Index 4, the sample number, is not sent; only
            // changeStateParametersDel reads it.
            listDeliveryData.add(listDelivery.get(5));
        } else {
            listDeliveryData.add(null);
        }

        // Accion (por defecto 1)
        if (null == lonAction) {
            // The default action 1 matches the default used by changeStateParametersDel.
            lonAction = new Long(1);
            listDeliveryData.add(lonAction);
        } else {
            listDeliveryData.add(lonAction);
        }

        // USUARIO
        listDeliveryData.add(String.valueOf(cmbEntregas.getNUsuario()));

        // k1,k2,k3,k4,H2 correccion calidad entregas
        listDeliveryData.add(getParamCorrecQualityDel(cenRqHeaderData.getConn(), cmbEntregas, lonCodCentral));

        // NO CUMPLIMENTADO.
        listDeliveryData.add(null);

        String sCloseAnalysis = CenCmbParamFuncComb.getParamStringByCompany(cenRqHeaderData.getConn(), cmbEntregas
                .getCodEmpresa(), "MEJ_CIERRE_ANALISIS", cenRqHeaderData.getErrBundle());
        // The secondary action is added at position 15 only when MEJ_CIERRE_ANALISIS is "S" for
        // the company. It comes from input index 6, or is null if absent.
        if ("S".equals(sCloseAnalysis)) {
            // Accion secundaria (opcional)
            if (listDelivery.size() > 6) {
                String secondAction = null;
                secondAction = (String) listDelivery.get(6);
                listDeliveryData.add(secondAction);
            } else {
                listDeliveryData.add(null);
            }
        }

        String sRequerimientosLAB = CenCmbShared.getGlobalCteString(cenRqHeaderData.getConn(),
                "MEJ_LAB_NUEVOS_REQUERIMIENTOS", "LAB", cenRqHeaderData.getErrBundle());
        // With MEJ_LAB_NUEVOS_REQUERIMIENTOS set to "S", two more entries follow: the mine code of
        // the delivery frame and the sample observations from input index 7. The mine code is null
        // when there is no frame or no code. Without the secondary action these are positions 15
        // and 16.
        if ("S".equals(sRequerimientosLAB)) {
            // Codigo de mina
            CencmbMarcosEntrega objMarco = CencmbMarcosEntrega.read(cenRqHeaderData.getConn(), cmbEntregas
                    .getNMarcosEntrega());
            if (objMarco != null) {
                if (objMarco.isNullCodMina()) {
                    listDeliveryData.add(null);
                } else {
                    listDeliveryData.add(objMarco.getCodMina());
                }
            } else {
                listDeliveryData.add(null);
            }
            // OBSERVACIONES de calidad de muestras (opcional)
            if (listDelivery.size() > 7) {
                listDeliveryData.add(listDelivery.get(7));
            } else {
                listDeliveryData.add(null);
            }
        }

        log.trace("END CenCmbAnalysisInLab.getDeliveryDatas");
        return listDeliveryData;
    }

    /**
     * Da de alta en Laboratorios los analisis de consumos. El segundo argumento es una lista de CencmbConsumos o una
     * lista de listas que contienen los datos necesarios para un consumo:
     * 
     * (0) Consumo (obligatorio). (1) Lista de parametros. (2) Accion. (3) N. muestras consumos. (4) Observaciones.
     * Opcionalmente (5) Accion secundaria y (6) Valor de humedad.
     * 
     * @param objHeaderData
     *            objeto que contiene la informacion necesaria para poder realizar el log de lo que ocurre.
     * @param listObjects
     *            lista de consumos o de listas con los datos de cada consumo.
     * 
     * @return Map con el mensaje de error de cada consumo.
     */
    public static Map analysisInLABConsume(CenRqHeaderData objHeaderData, List listObjects) throws Exception {
        List lisConsumeDatas = null;

        CencmbConsumos cmbConsumos = null;
        List lisConsumesDatas = new ArrayList();
        Log log = objHeaderData.getLog();

        List lisResultAddAnalysis = null;
        Map hmResultAddAnalysis = new HashMap();
        Map hmSampleConsume = new HashMap();

        boolean bListaConsumos = false;
        List lisDatasCon = null;
        List lisSentObjects = new ArrayList();

        log.trace("START CenCmbAnalysisInLab.analysisInLABConsume");

        // The type of the first element decides the format for the whole list, so every element
        // must have that same form.
        if (listObjects.get(0) instanceof CencmbConsumos) {
            bListaConsumos = true;
        }

        for (int i = 0; i < listObjects.size(); i++) {

            if (bListaConsumos) {
                cmbConsumos = (CencmbConsumos) listObjects.get(i);
                lisConsumeDatas = getConsumeDatas(objHeaderData, cmbConsumos, null, null, null, null, null, null);
            } else {
                lisDatasCon = (List) listObjects.get(i);
                cmbConsumos = (CencmbConsumos) lisDatasCon.get(0);

                // Con 7 posiciones se reciben tambien la accion secundaria y la humedad
                if (lisDatasCon.size() == 7) {
                    lisConsumeDatas = getConsumeDatas(objHeaderData, cmbConsumos, (List) lisDatasCon.get(1),
                            (Long) lisDatasCon.get(2), (Long) lisDatasCon.get(3), (String) lisDatasCon.get(4),
                            (String) lisDatasCon.get(5), (Double) lisDatasCon.get(6));
                } else {
                    lisConsumeDatas = getConsumeDatas(objHeaderData, cmbConsumos, (List) lisDatasCon.get(1),
                            (Long) lisDatasCon.get(2), (Long) lisDatasCon.get(3), (String) lisDatasCon.get(4), null,
                            null);
                }
            }

            // Se relaciona la muestra de cada analisis con su consumo
            if (lisConsumeDatas == null || lisConsumeDatas.isEmpty()) {
                continue;
            }
            hmSampleConsume.put(((Long) lisConsumeDatas.get(14)).toString(), new Long(cmbConsumos.getNConsumos()));
            lisConsumesDatas.add(lisConsumeDatas);
            lisSentObjects.add(listObjects.get(i));
        } // end for

        /*
         * Se llama a la interfaz de Laboratorios.
         */
        lisResultAddAnalysis = callInterfaceModuleLab(lisConsumesDatas, objHeaderData);
        // changeStateParametersCon expects lists of (consumo, parameters, action, sample number).
        // A plain list of consumos is reshaped from the data just sent, so the same parameters and
        // action are used.
        if (bListaConsumos) {
            changeStateParametersCon(objHeaderData, convertConsumesList(lisSentObjects, lisConsumesDatas),
                    lisResultAddAnalysis);
        } else {
            changeStateParametersCon(objHeaderData, lisSentObjects, lisResultAddAnalysis);
        }
        // Messages are keyed by consumo number as a String. When one consumo has several errors,
        // the last one read is kept.
        hmResultAddAnalysis = getErrorMessages(lisResultAddAnalysis, hmSampleConsume);

        showResults(objHeaderData, lisResultAddAnalysis, TIPO_PROCESO_CONSUMOS);

        log.trace("END CenCmbAnalysisInLab.analysisInLABConsume");
        return hmResultAddAnalysis;
    }

    /**
     * Transforma el listado de consumos que recibe el metodo analysisInLABConsume. Al metodo le vamos a pasar la lista
     * original de consumos y el listado de datos que se ha pasado a laboratorios, y nos devolvera un listado con el
     * formato de listas de datos de consumos.
     */
    private static List convertConsumesList(List listObjects, List lisConsumesDatas) {
        List result = new ArrayList();
        List lisConsumeData = null;
        List listConsume = null;
        CencmbConsumos cmbConsumos = null;

        for (int i = 0; i < listObjects.size(); i++) {
            listConsume = new ArrayList();
            cmbConsumos = (CencmbConsumos) listObjects.get(i);
            lisConsumeData = (List) lisConsumesDatas.get(i);

            listConsume.add(cmbConsumos); // El consumo
            // Positions 9, 11 and 14 hold the parameters, action and sample number in the list
            // built by getConsumeDatas. They become indices 1, 2 and 3, which are the indices read
            // by changeStateParametersCon. The two lists must keep the same order.
            listConsume.add((List) lisConsumeData.get(9)); // Lista de parametros
            listConsume.add((Long) lisConsumeData.get(11)); // Accion a realizar
            listConsume.add((Long) lisConsumeData.get(14)); // Referencia de muestra
            result.add(listConsume);
        }

        return result;
    }

    /**
     * Convierte un consumo en la lista de datos necesaria para el alta de su analisis en laboratorios.
     * 
     * (0) Codigo de central (1) Fecha actual (2) Operacion (2) (3) Laboratorio (nulo) (4) Fecha del consumo (5)
     * Cantidad (6) Unidad (7) Grupo (8) Elementos de almacen (9) Lista de parametros (10) Observaciones (11) Accion (12)
     * Usuario (13) Parametros de correccion de calidad (14) N. muestras consumos. Despues, segun configuracion, la
     * accion secundaria y, con los nuevos requerimientos de laboratorio, un valor nulo y la humedad.
     * 
     * Devuelve null si no hay ninguna muestra asociada.
     */
    public static List getConsumeDatas(CenRqHeaderData objHeader, CencmbConsumos cmbConsumos, List lisParameters,
            Long lonAction,
            Long lonNMuestrasConsumos, String sObservaciones, String secondAction, Double dvalueHumedad)
            throws SQLException, BusinessRuleException {
        List listConsumeData = null;

        CencmbMuestrasConsumos objMuestrasConsumos = null;

        String sCentral = null;
        List lisCentralFuels = null;

        objHeader.getLog().trace("START CenCmbAnalysisInLab.getConsumeDatas");
        StringBuffer sWhere = new StringBuffer(200);
        // Without a sample number, the pending ("PEN") original sample (TIPO_REPETICION null) of
        // the consumo for its date and version is looked up. The first match supplies the
        // reference at position 14.
        if (lonNMuestrasConsumos == null) {
            sWhere.append("FEC_ANALISIS = TO_DATE('").append(cmbConsumos.getFecHorConsumo().toString());
            sWhere.append("', 'YYYY/MM/DD') AND COD_ESTADO = '").append("PEN").append(
                    '\'');
            sWhere.append(" AND N_CONSUMOS = ").append(cmbConsumos.getNConsumos());
            sWhere.append(" AND COD_VERSION = ").append(cmbConsumos.getCodVersion());
            sWhere.append(" AND TIPO_REPETICION IS NULL");
        } else {
            sWhere.append("N_MUESTRAS_CONSUMOS = ").append(lonNMuestrasConsumos.toString());
        }
        List listMuestrasConsumos = CencmbMuestrasConsumos.search(objHeader.getConn(), sWhere.toString(), "");
        // No sample gives null. A sample whose central comes back empty gives an empty list. Both
        // cases are logged as NoDataFound.
        if (listMuestrasConsumos.isEmpty()) {
            listConsumeData = null;
            objHeader.getLog().error(objHeader.getErrBundle().getString("NoDataFound"));
        } else {
            lisCentralFuels = getlisCentralFuelsStorages(objHeader.getConn(), objHeader.getLog(), cmbConsumos);
            // The interface reads by position, so the order of the adds is the layout. Operation 2
            // marks a consumption where delivery lists use 1, and the lab position holds null.
            // DELIVERY_DATA_SIZE is only the initial capacity.
            listConsumeData = new ArrayList(DELIVERY_DATA_SIZE);

            sCentral = (String) lisCentralFuels.get(0);
            if (sCentral.equals("")) {
                objHeader.getLog().error(objHeader.getErrBundle().getString("NoDataFound"));
            } else {
                // COD_CENTRAL
                listConsumeData.add(new Long(sCentral));
                // FECHA.
                listConsumeData.add(new Date(new java.util.Date().getTime()));
                // OPERATION.
                listConsumeData.add(new Long(2));
                // Laboratorio
                listConsumeData.add(null);
                // FEC_ANALISIS
                listConsumeData.add(cmbConsumos.getFecHorConsumo());

                // CANTIDAD
                listConsumeData.add(new Double(cmbConsumos.getCantidad()));

                // COD_UNIDAD
                listConsumeData.add(new Long(cmbConsumos.getCodUnidad()));

                // COD_GRUPO
                listConsumeData.add(new Long(cmbConsumos.getCodGrupo()));

                // ELEMENTOS DE ALMACEN
                listConsumeData.add((String) lisCentralFuels.get(2));

                // Lista de parametros.
                if (null == lisParameters) {
                    // With no parameter list given, every parameter of the consumo's quality test
                    // is sent in ORDEN order, each as a Map holding only IdParameter. That is the
                    // form changeStateParametersCon matches.
                    listConsumeData.add(getListParametersCon(objHeader.getConn(), cmbConsumos.getNTestCalidad(),
                            objHeader.getLog()));
                } else {
                    listConsumeData.add(lisParameters);
                }

                // OBSERVACIONES
                if (sObservaciones == null) {
                    // The default observation names the consumo code.
                    listConsumeData.add("ALTA SOLICITUD CONSUMO = " + cmbConsumos.getCodConsumo());
                } else {
                    listConsumeData.add(sObservaciones);
                }

                // Accion (por defecto 1)
                if (null == lonAction) {
                    lonAction = new Long(1);
                    listConsumeData.add(lonAction);
                } else {
                    listConsumeData.add(lonAction);
                }

                // USUARIO
                listConsumeData.add(String.valueOf(cmbConsumos.getNUsuario()));

                // H2 correccion calidad consumos
                listConsumeData.add(getParamCorrecQualityCon(objHeader.getConn(), cmbConsumos, (CenCmbStorageElements) lisCentralFuels
                        .get(1)));

                // reference
                objMuestrasConsumos = (CencmbMuestrasConsumos) listMuestrasConsumos.get(0);
                listConsumeData.add(new Long(objMuestrasConsumos.getNMuestrasConsumos()));

                String sCloseAnalysis = CenCmbParamFuncComb.getParamStringByCompany(objHeader.getConn(), cmbConsumos
                        .getCodEmpresa(), "MEJ_CIERRE_ANALISIS", objHeader.getErrBundle());
                // When MEJ_CIERRE_ANALISIS is "S" for the company, the secondary action takes
                // position 15 even when it is null. The entries that follow then move up by one.
                if ("S".equals(sCloseAnalysis)) {
                    // Accion secundaria (opcional)
                    listConsumeData.add(secondAction);
                }

                String sRequerimientosLAB = CenCmbShared.getGlobalCteString(objHeader.getConn(),
                        "MEJ_LAB_NUEVOS_REQUERIMIENTOS", "LAB", objHeader
                                .getErrBundle());
                // With MEJ_LAB_NUEVOS_REQUERIMIENTOS set to "S", a null entry and the humidity
                // (null if absent) are appended, keeping the delivery list length for the same
                // settings.
                if ("S".equals(sRequerimientosLAB)) {
                    // NO CUMPLIMENTADO.
                    listConsumeData.add(null);
                    // Humedad
                    if (dvalueHumedad != null) {
                        listConsumeData.add(dvalueHumedad);
                    } else {
                        listConsumeData.add(null);
                    }
                }
            }
        }
        objHeader.getLog().trace("END CenCmbAnalysisInLab.getConsumeDatas");
        return listConsumeData;
    }

    /**
     * Devuelve una lista con la central, el elemento de almacen y los elementos de almacen del consumo separados por
     * ';'.
     * 
     * @param conn
     * @param log
     * @param cmbConsumos
     * @return
     * @throws SQLException
     */
    public static List getlisCentralFuelsStorages(Connection conn, Log log, CencmbConsumos cmbConsumos)
            throws SQLException {

        // The result always has three entries: the central code as a String, the storage element
        // object (or ""), and the element codes as a String. For "SIM" the subelement, when set,
        // replaces the element code in the third entry.
        List lisCentralFuelsStorages = new ArrayList();

        String sWhere = null;
        List lisConsumosCombMezcla = null;

        CenCmbStorageElements objStorageElements = null;
        CenCmbBdiElements objCenCmbBdiElements = null;
        CenCmbStores objStore = null;
        CencmbConsumosCombMezcla objConsumosCombMezcla = null;

        StringBuffer sbStorages = new StringBuffer("");

        List lisStorages = new ArrayList();
        List lisStoragesOrder = new ArrayList();
        int j = 0;
        int k = 0;
        long lFuel = 0;
        long lFuel2 = 0;

        log.trace("START CenCmbAnalysisInLab.getlisCentralFuelsStorages");

        objCenCmbBdiElements = CenCmbBdiElements.getInstance(cmbConsumos.getCodEmpresa());

        if (cmbConsumos.getCodTipoConsumo().equals("SIM")) {
            objStorageElements = objCenCmbBdiElements.getStorageElement(new Long(cmbConsumos.getCodElemAlmacSimple()));
            objStore = objCenCmbBdiElements.getStore(objStorageElements.getNCodAlmacen());
            lisCentralFuelsStorages.add(String.valueOf(objStore.getNCodCentral()));
            lisCentralFuelsStorages.add(objStorageElements);
            if (cmbConsumos.isNullSubelemento()) {
                lisCentralFuelsStorages.add(String.valueOf(objStorageElements.getNCodElemAlmac()));
            } else {
                lisCentralFuelsStorages.add(String.valueOf(cmbConsumos.getSubelemento()));
            }
        } else {
            sWhere = "N_CONSUMOS = " + cmbConsumos.getNConsumos();
            lisConsumosCombMezcla = CencmbConsumosCombMezcla.search(conn, sWhere, null);
            // For a mixture, the central and storage element set below come from the last row
            // read, while the element list holds every row.
            for (int i = 0; i < lisConsumosCombMezcla.size(); i++) {
                objConsumosCombMezcla = (CencmbConsumosCombMezcla) lisConsumosCombMezcla.get(i);

                if (objConsumosCombMezcla.isNullSubelemento()) {
                    lisStorages.add(new Long(objConsumosCombMezcla.getCodElemAlmac()));
                } else {
                    lisStorages.add(new Long(objConsumosCombMezcla.getSubelemento()));
                }
            }

            // Ordenacion ascendente de los elementos de almacen
            for (; j < lisStorages.size(); j++) {
                lFuel = ((Long) lisStorages.get(j)).longValue();
                k = 0;
                boolean bNotFindPosicition = true;
                for (; k < lisStoragesOrder.size() && bNotFindPosicition; k++) {
                    lFuel2 = ((Long) lisStoragesOrder.get(k)).longValue();
                    if (lisStoragesOrder.size() == 1) {
                        bNotFindPosicition = false;
                        if (lFuel < lFuel2) {
                            k--;
                        }
                    } else {
                        if (lFuel2 > lFuel) {
                            bNotFindPosicition = false;
                            k--;
                        }
                    }
                }
                // Insertion keeps lisStoragesOrder ascending, and an equal value goes after those
                // already there. The k-- cancels the loop's k++, so k stays on the first greater
                // element. With one element the loop runs once and k ends at 0 or 1; with none
                // found, k is the size and the value is appended. Example: 7, 3, 5 gives [7], then
                // [3, 7], then [3, 5, 7], joined below as "3;5;7".
                lisStoragesOrder.add(k, new Long(lFuel));
            }

            for (int i = 0; i < lisStoragesOrder.size(); i++) {
                sbStorages.append(lisStoragesOrder.get(i));
                if (i < (lisStoragesOrder.size() - 1)) {
                    sbStorages.append(';');
                }
            }

            // Se permiten consumos de combustibles de mezcla sin elementos
            if (lisConsumosCombMezcla.isEmpty()) {
                lisCentralFuelsStorages.add("");
                lisCentralFuelsStorages.add("");
                lisCentralFuelsStorages.add("");
            } else {
                if (objConsumosCombMezcla == null) {
                    lisCentralFuelsStorages.add("");
                    lisCentralFuelsStorages.add("");
                } else {
                    objStorageElements = objCenCmbBdiElements.getStorageElement(new Long(objConsumosCombMezcla
                            .getCodElemAlmac()));
                    objStore = objCenCmbBdiElements.getStore(objStorageElements.getNCodAlmacen());
                    lisCentralFuelsStorages.add(String.valueOf(objStore.getNCodCentral()));
                    lisCentralFuelsStorages.add(objStorageElements);
                }
                lisCentralFuelsStorages.add(sbStorages.toString());
            }
        }
        log.trace("END CenCmbAnalysisInLab.getlisCentralFuelsStorages");
        return lisCentralFuelsStorages;
    }

    /**
     * Devuelve la lista de parametros del test de calidad, cada uno como un Map con la clave "IdParameter".
     * 
     * @param conn
     * @param lonNTestCalidad
     * @param log
     * @return
     * @throws SQLException
     */
    public static List getListParametersCon(Connection conn, long lonNTestCalidad, Log log) throws SQLException {

        List lisParameters = new ArrayList();
        Map hmParameter = null;
        List lisTemp = null;
        CencmbParamTestCalidad objParamTestCalidad = null;
        log.trace("START CenCmbAnalysisInLab.getListParametersCon");

        lisTemp = CencmbParamTestCalidad.search(conn, "N_TEST_CALIDAD = " + lonNTestCalidad, "ORDEN");
        for (int i = 0; i < lisTemp.size(); i++) {
            hmParameter = new HashMap();
            objParamTestCalidad = (CencmbParamTestCalidad) lisTemp.get(i);
            hmParameter.put("IdParameter", new Long(objParamTestCalidad.getCodParametro()));
            lisParameters.add(hmParameter);
        }

        log.trace("END CenCmbAnalysisInLab.getListParametersCon");
        return lisParameters;
    }

    /**
     * Dada la informacion de la entrega a enviar y la central, se obtienen los limites minimo y maximo de cada uno de
     * los parametros seleccionados, a partir del valor medio historico restando y sumando su margen o, si no hay
     * historico, de los limites del contrato. Estos datos se formatean en una lista de objetos Map con la lista de
     * parametros a enviar.
     * 
     * @param cenRqHeaderData
     *            Informacion general y conexion.
     * @param cmbEntregas
     *            Informacion de la entrega enviada a Laboratorios.
     * @param lCodCentral
     *            Informacion de la central.
     * @param listParamSelect
     *            Lista con los codigos de los parametros seleccionados.
     * @param log
     *            Manejador para la gestion de los logs de la aplicacion.
     * @return Lista de objetos Map con los datos que se pasaran como lista de parametros a la interfaz.
     * @exception Exception
     *                Error en el acceso a la base de datos.
     */
    public static List getListParamLimitsDel(CenRqHeaderData cenRqHeaderData, CencmbEntregas cmbEntregas,
            long lCodCentral, List listParamSelect, Log log) throws Exception {

        List lisParameters = new ArrayList();
        Map hmParameter = null;
        log.trace("START CenCmbAnalysisInLab.getListParamLimitsDel");
        HashMap hashHistoricSupplyUnit = null;
        Long key = new Long(cmbEntregas.getNUnidadSumin());
        // hashMapParameters must already be a map, which analysisInLABDelivery creates. Limits are
        // computed once per supply unit and reused for every later delivery of that unit in the
        // same call.
        if (!hashMapParameters.containsKey(key)) {
            // Se calculan los limites de la unidad de suministro.
            hashMapParameters = getLimitsHistoric(cenRqHeaderData, cmbEntregas, lCodCentral, hashMapParameters);
        }
        hashHistoricSupplyUnit = (HashMap) hashMapParameters.get(key);
        List listLimits = null;
        Long lonCodParametro = null;
        int i = 0;
        while (i < listParamSelect.size()) {
            hmParameter = new HashMap();
            lonCodParametro = (Long) listParamSelect.get(i);
            hmParameter.put("IdParameter", lonCodParametro);
            key = lonCodParametro;
            // Every parameter map carries IdParameter. LowerLimit and UpperLimit are put only when
            // the stored value is non-null, so one may be present without the other. The output
            // order follows listParamSelect.
            if (hashHistoricSupplyUnit != null && hashHistoricSupplyUnit.containsKey(key)) {
                // Se asignan los limites del parametro si existen
                listLimits = (List) hashHistoricSupplyUnit.get(key);
                if (listLimits.get(0) != null) {
                    hmParameter.put("LowerLimit", listLimits.get(0));
                }
                if (listLimits.get(1) != null) {
                    hmParameter.put("UpperLimit", listLimits.get(1));
                }
            }
            lisParameters.add(hmParameter);
            i++;
        }
        log.trace("END CenCmbAnalysisInLab.getListParamLimitsDel");
        return lisParameters;
    }

    /**
     * Con la informacion de la entrega a enviar se busca en la base de datos la informacion necesaria (si existe)
     * para crear la lista de los parametros de correccion de calidad k1, k2, k3, k4 y H2.
     * 
     * @param conn
     *            Conexion a la base de datos.
     * @param cmbEntregas
     *            Informacion de la entrega enviada.
     * @param lonCodCentral
     *            Informacion de la central.
     * @return Lista de objetos Double con los valores de correccion.
     * @exception SQLException
     *                Error en el acceso a la base de datos.
     */
    public static List getParamCorrecQualityDel(Connection conn, CencmbEntregas cmbEntregas, long lonCodCentral)
            throws SQLException {

        List listParamCorrecQuality = new ArrayList(5);
        Date datMesAnno = null;

        // Correction values are kept per month, so the first day of the delivery month selects the
        // row. Only the first row found is used. With no row the entry is an empty list rather
        // than null.
        datMesAnno = CenCmbDate.firstDay(new Date(cmbEntregas.getFecHorEntregaTs().getTime()));
        StringBuffer strWhere = new StringBuffer(200);
        strWhere.append("ENTIDAD = '").append("ENT");
        strWhere.append("' AND COD_CENTRAL = ").append(lonCodCentral);
        strWhere.append(" AND N_UNIDAD_SUMIN = ").append(cmbEntregas.getNUnidadSumin());
        strWhere.append(" AND N_SUMIN = ").append(cmbEntregas.getNSumin());
        strWhere.append(" AND N_COMBUSTIBLE = ").append(cmbEntregas.getNCombustible());
        strWhere.append(" AND MESANNO = TO_DATE('").append(datMesAnno.toString());
        strWhere.append("', 'YYYY/MM/DD')");

        // Obtenemos la lista con los datos necesarios.
        List lstParamCorrec = CencmbParamCorrecCalidad.search(conn, strWhere.toString(), "");

        if (!lstParamCorrec.isEmpty()) {
            CencmbParamCorrecCalidad cmbParamCorrecCalidad = (CencmbParamCorrecCalidad) lstParamCorrec.get(0);
            listParamCorrecQuality.add(new Double(cmbParamCorrecCalidad.getK1()));
            listParamCorrecQuality.add(new Double(cmbParamCorrecCalidad.getK2()));
            listParamCorrecQuality.add(new Double(cmbParamCorrecCalidad.getK3()));
            listParamCorrecQuality.add(new Double(cmbParamCorrecCalidad.getK4()));
            listParamCorrecQuality.add(new Double(cmbParamCorrecCalidad.getH2()));
        }

        return listParamCorrecQuality;
    }

    /**
     * Devuelve el parametro de correccion de calidad H2 de un consumo simple.
     * 
     * @param conn
     * @param cmbConsumos
     * @param objStorageElements
     * @return
     * @throws SQLException
     */
    public static List getParamCorrecQualityCon(Connection conn, CencmbConsumos cmbConsumos,
            CenCmbStorageElements objStorageElements) throws SQLException, CenBusinessRuleException {
        List listParamCorrecQuality = new ArrayList(1);
        Date datMesAnno = null;

        long lonFuel = 0;
        long lonTypeFuel = 0;
        long lonSubTypeFuel = 0;

        // Only simple ("SIM") consumptions look up H2; mixtures send an empty list.
        if (cmbConsumos.getCodTipoConsumo().equals("SIM")) {

            lonFuel = objStorageElements.getNCombustible();
            lonTypeFuel = objStorageElements.getNTipoCombustible();
            lonSubTypeFuel = objStorageElements.getNSubtipoCombustible();

            datMesAnno = CenCmbDate.firstDay(cmbConsumos.getFecHorConsumo());
            StringBuffer strWhere = new StringBuffer(200);
            strWhere.append("ENTIDAD = '").append("CON");
            strWhere.append("' AND COD_GRUPO = ").append(cmbConsumos.getCodGrupo());
            strWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(lonTypeFuel);
            // A value of 0 for subtype or fuel is matched as NULL in the table.
            if (lonSubTypeFuel == 0) {
                strWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE IS NULL");
            } else {
                strWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(lonSubTypeFuel);
            }
            if (lonFuel == 0) {
                strWhere.append(" AND N_COMBUSTIBLE IS NULL");
            } else {
                strWhere.append(" AND N_COMBUSTIBLE = ").append(lonFuel);
            }
            strWhere.append(" AND MESANNO = TO_DATE('").append(datMesAnno.toString());
            strWhere.append("', 'YYYY/MM/DD')");
            // Obtenemos la lista con los datos necesarios.
            List lstParamCorrec = CencmbParamCorrecCalidad.search(conn, strWhere.toString(), "");

            if (!lstParamCorrec.isEmpty()) {
                CencmbParamCorrecCalidad cmbParamCorrecCalidad = (CencmbParamCorrecCalidad) lstParamCorrec.get(0);
                listParamCorrecQuality.add(new Double(cmbParamCorrecCalidad.getH2()));
            }
        }
        return listParamCorrecQuality;
    }

    /**
     * Metodo para realizar la llamada a la interfaz de alta en laboratorios. Este metodo recibe la lista de datos que
     * se pasara al servicio de alta en laboratorios.
     * 
     * @param lisDatas
     *            Lista de datos necesarios para el servicio en laboratorios.
     * @param request
     *            objeto que contiene la informacion necesaria para poder realizar el log de lo que ocurre.
     * @throws CenBusinessRuleException
     *             Si ocurre algun error en la interfaz el metodo localizara el error y lanzara una excepcion de
     *             negocio conteniendo el mensaje de error en el idioma del usuario.
     * @return Lista de errores devueltos por la interfaz.
     */
    private static List callInterfaceModuleLab(List lisDatas, CenRqHeaderData request)
            throws CenBusinessRuleException, SQLException {
        long llIdAction = 0;
        List lArgumentValue = new ArrayList(0);
        List lArgumentName = new ArrayList(0);

        // Array donde almacenamos el resultado que nos devuelve el helper.
        List resultInterfaz = null;
        ResourceBundle rB = request.getErrBundle();

        // Array con el resultado de la interfaz.
        List aResultValues = new ArrayList();

        // busqueda accion datos combustibles
        Log.getInstance().trace("Buscando acciones...");
        List lActions = CenbdtAcciones.search(request.getConn(), new StringBuffer(10).append("COD_ACCION ='").append(
                COD_ACTION_DATA_CMB).append("'").toString(), null);
        CenbdtAcciones accionData;
        // Comprobamos que por lo menos hay una accion.
        if (!lActions.isEmpty()) {
            accionData = (CenbdtAcciones) lActions.get(0);
            // When no action with code CMBLAB-01 exists, the id stays 0 and is passed unchanged.
            llIdAction = accionData.getIdAccion();
            Log.getInstance().trace("Acci\u00f3n recuperada:" + llIdAction);
        }

        // Asignamos el valor al array que contendra el valor.
        lArgumentValue.add(lisDatas);
        // Asignamos el valor al array que contendra el nombre del argumento.
        lArgumentName.add("DATA");

        // The error bundle read before the call is put back in the finally block whatever the
        // outcome. The catch blocks also take their messages from it.
        try {
            String strActiveSend = CenCmbParamFuncComb.getParamStringByUser(request.getConn(), request.getUser()
                    .getId(), "ACTIVATE_SEND_LAB", request.getErrBundle());
            // When ACTIVATE_SEND_LAB for the user is anything but "S", nothing is sent and an
            // empty list comes back. Callers read an empty list as "no errors", so parameter
            // states are still changed and no process rows are written.
            if ("S".equals(strActiveSend)) {
                // LLamada a la interfaz con Laboratorios para el alta de un analisis.
                resultInterfaz = CenBdiActionHelper.executeAction(request, // CenRqHeaderData

                        llIdAction, // long

                        "CMB", // String

                        (ArrayList) lArgumentValue, // ArrayList

                        (ArrayList) lArgumentName, // ArrayList

                        "LAB");
            } else {
                Log.getInstance().trace("No se realiza llamada a Laboratorios. Constante desactivada.");
            }

        } catch (CenActionNotImplementedException e) {
            Log.getInstance().error("[La accion 'CMBLAB-01' no esta implementada]");
            String key = CEN_ERR_CONF_ACTION;
            String message = rB.getString(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, 1, key, message);
        } catch (CenActionNotDefinedException e) {

            Log.getInstance().error("[La accion 'CMBLAB-01' no esta definida]");
            String key = CEN_ERR_CONF_ACTION;
            String message = rB.getString(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, 1, key, message);
        } catch (CenActionNotAllowedException e) {
            Log.getInstance().error("[La accion 'CMBLAB-01' no esta permitida]");
            String key = CEN_ERR_INTERF_NOT_ALLOW;
            String message = rB.getString(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, 1, key, message);
        } catch (BusinessRuleException e) {
            throw new CenBusinessRuleException(100, "1", e.getMessage());
        } finally {
            // Se restaura el bundle de errores.
            request.setErrBundle(rB);
        }

        // Extraemos la informacion
        if (resultInterfaz != null && !resultInterfaz.isEmpty()) {
            ArrayList aResultado = (ArrayList) resultInterfaz.get(0);
            if (aResultado != null && !aResultado.isEmpty()) {
                aResultValues = (ArrayList) aResultado.get(0);
            }
        }
        return aResultValues;
    }

    /**
     * Calcula los limites de los parametros de la unidad de suministro de la entrega a partir de los valores
     * historicos de los seis meses anteriores, o de los limites del contrato si no hay historico, y los guarda en el
     * mapa recibido.
     * 
     * @param cenRqHeaderData
     * @param cmbEntregas
     * @param lonCodCentral
     * @param hashMapParametersAux
     * @return
     */
    private static Map getLimitsHistoric(CenRqHeaderData cenRqHeaderData, CencmbEntregas cmbEntregas,
            long lonCodCentral, Map hashMapParametersAux) throws SQLException {
        ResultSet rs = null;

        List vResuls = new ArrayList();
        Vector vArguments = new Vector();
        String sMethodName = NAME_METHOD_LIMITS;
        HashMap hashParametros = new HashMap();

        cenRqHeaderData.getLog().trace("START CenCmbAnalysisInLab.getLimitsHistoric");

        String sUserName = cenRqHeaderData.getUser().getName();
        String sLanguaje = cenRqHeaderData.getLanguage().getLanguageCode();
        String sCountry = cenRqHeaderData.getCountry().getCountryCode();
        long nUserId = cenRqHeaderData.getUser().getId();
        long nProfileId = cenRqHeaderData.getProfile().getId();

        // The window ends one "MEN" step before the first day of the delivery month and starts six
        // steps before that end. This gives the six months before the delivery month named in the
        // method comment. Both dates go to the query as strings.
        Date dateFin = new Date(cmbEntregas.getFecHorEntregaTs().getTime());
        dateFin = CenCmbDate.firstDay(dateFin);
        dateFin = CenCmbDate.calculaFecha(dateFin, "MEN", -1);
        Date dateIni = CenCmbDate.calculaFecha(dateFin, "MEN", -6);

        GcqsQuerySystem querySystem = null;

        try {
            /*
             * Argumentos de la consulta CENCMB_GET_HISTORIC_LIMITS_PARAMETERS: (COD_CENTRAL) (DATE_INITIAL)
             * (DATE_FINAL) (N_UNIDAD_SUMIN) (N_MARCOS_ENTREGA), todos como String.
             */
            List vArgumentosQuery1 = new Vector(5);
            vArgumentosQuery1.add(String.valueOf(lonCodCentral));
            vArgumentosQuery1.add(CenCmbDate.getDateString(dateIni));
            vArgumentosQuery1.add(CenCmbDate.getDateString(dateFin));
            vArgumentosQuery1.add(String.valueOf(cmbEntregas.getNUnidadSumin()));
            vArgumentosQuery1.add(String.valueOf(cmbEntregas.getNMarcosEntrega()));
            vArguments.add(vArgumentosQuery1);

            querySystem = new GcqsQuerySystem(sMethodName, vArguments, nUserId, sUserName, nProfileId, sLanguaje,
                    sCountry);

            querySystem.setConnection(cenRqHeaderData.getConn());
            // Llamada a la consulta CENCMB_GET_HISTORIC_LIMITS_PARAMETERS
            querySystem.execute();

            vResuls = querySystem.getResults();

            // Contract limits are used only when the historic query returns no rows at all. As
            // soon as one historic row exists for any parameter, parameters without history get no
            // limits and the contract is not read.
            boolean bFindLimitsContract = true;
            if (!vResuls.isEmpty())
            {
                List aux = (List) vResuls.get(0);
                // Recuperar el cursor
                rs = (ResultSet) aux.get(1);
                // Iterar sobre el ResultSet
                List listLimits = null;
                if (rs != null) {

                    // Leemos los margenes.
                    StringBuffer strWhere = new StringBuffer(100);
                    strWhere.append("COD_CENTRAL = ").append(lonCodCentral);
                    strWhere.append(" AND N_SUMIN = ").append(cmbEntregas.getNSumin());
                    strWhere.append(" AND N_COMBUSTIBLE = ").append(cmbEntregas.getNCombustible());

                    List listMargen = CencmbCalidadMargen.search(cenRqHeaderData.getConn(), strWhere.toString(), "");

                    double douAverage, douMargen;
                    CencmbCalidadMargen cmbCalidadMargen;

                    while (rs.next()) {
                        bFindLimitsContract = false;

                        listLimits = new ArrayList(2);

                        // valor medio - margen
                        douAverage = rs.getDouble("VALOR");

                        douMargen = 0;

                        for (int i = 0; i < listMargen.size(); i++) {
                            cmbCalidadMargen = (CencmbCalidadMargen) listMargen.get(i);
                            if (rs.getLong("COD_PARAMETRO") == cmbCalidadMargen.getCodParametro()) {
                                douMargen = cmbCalidadMargen.getMargen();
                                break;
                            }
                        }
                        // A margin of 0, or no margin row for the parameter, sends no limits for
                        // it. With a margin, the limits are the average minus and plus the margin:
                        // average 10.0 with margin 0.5 gives lower 9.5 and upper 10.5. Only the
                        // first margin row with the same parameter code counts.
                        if (douMargen == 0) {
                            listLimits.add(null);
                            listLimits.add(null);
                        } else {
                            listLimits.add(new Double(douAverage - douMargen));

                            // valor medio + margen
                            listLimits.add(new Double(douAverage + douMargen));
                        }
                        hashParametros.put(new Long(rs.getLong("COD_PARAMETRO")), listLimits);
                    }
                }
            }
            if (bFindLimitsContract) {
                // Si no encontramos parametros para el suministro buscamos los limites de su contrato
                hashParametros = (HashMap) getContractLimits(cenRqHeaderData, cmbEntregas);
            }
        }
        catch (GcqsQuerySystemException e) {
            // After a query error the contract fallback is never reached. The empty map is still
            // stored for the supply unit below, so every later delivery of that unit in the same
            // call is sent without limits.
            cenRqHeaderData.getLog().error("Error: " + e.getErrorCode() + " " + e.getDescription());
        } finally {
            if (rs != null) {
                rs = null;
            }
            if (querySystem != null) {
                querySystem.closeStatements();
                querySystem = null;
            }
        }
        // The map is stored even when empty. The containsKey check in getListParamLimitsDel then
        // stops a second query for the same supply unit.
        hashMapParametersAux.put(new Long(cmbEntregas.getNUnidadSumin()), hashParametros);

        cenRqHeaderData.getLog().trace("END CenCmbAnalysisInLab.getLimitsHistoric");
        return hashMapParametersAux;
    }

    /**
     * Obtiene los limites de calidad del contrato de la unidad de suministro de la entrega, guardandolos por contrato
     * para no volver a calcularlos.
     * 
     * @param cenRqHeaderData
     * @param cmbEntregas
     * @return
     */
    private static Map getContractLimits(CenRqHeaderData cenRqHeaderData, CencmbEntregas cmbEntregas)
            throws SQLException {

        CencmbMarcosEntrega cmbME;
        CencmbUnidadSumin cmbUSumin;
        HashMap hashParameter = new HashMap();

        cenRqHeaderData.getLog().trace("START CenCmbAnalysisInLab.getContractLimits");

        // Se leen la unidad de suministro y el marco de entrega
        cmbUSumin = CencmbUnidadSumin.read(cenRqHeaderData.getConn(), cmbEntregas.getNUnidadSumin());
        cmbME = CencmbMarcosEntrega.read(cenRqHeaderData.getConn(), cmbEntregas.getNMarcosEntrega());

        long nContratosComb = 0;
        CencmbContCalidad cmbContCalidad;

        nContratosComb = CenCmbSupplyUnitUtil.getNContratosComb(cenRqHeaderData.getConn(), cmbUSumin, cmbME);
        // When getNContratosComb gives 0, the contract number held on the supply unit is used
        // instead.
        if (nContratosComb == 0) {
            nContratosComb = cmbUSumin.getNContratosComb();
        }

        // Contract limits are cached by contract number. The same map instance is returned to
        // every supply unit that shares the contract, and it is also stored as that unit's entry
        // in hashMapParameters.
        if (hashMapParamContract.containsKey(new Long(nContratosComb))) {
            hashParameter = (HashMap) hashMapParamContract.get(new Long(nContratosComb));
        }
        else
        {
            String strWhere = "N_CONTRATOS_COMB = " + nContratosComb;
            List listContCalidad = CencmbContCalidad.search(cenRqHeaderData.getConn(), strWhere, "");

            for (int i = 0; i < listContCalidad.size(); i++) {
                cmbContCalidad = (CencmbContCalidad) listContCalidad.get(i);
                List listValue = new ArrayList(2);
                if (cmbContCalidad.isNullValMin()) {
                    listValue.add(null);
                } else {
                    listValue.add(new Double(cmbContCalidad.getValMin()));
                }
                if (cmbContCalidad.isNullValMax()) {
                    listValue.add(null);
                } else {
                    listValue.add(new Double(cmbContCalidad.getValMax()));
                }
                hashParameter.put(new Long(cmbContCalidad.getCodParametro()), listValue);
            }
            // guardamos los limites del contrato para no tener que calcularlos en todas las entregas
            // que utilicen los mismos limites
            hashMapParamContract.put(new Long(nContratosComb), hashParameter);
        }

        cenRqHeaderData.getLog().trace("END CenCmbAnalysisInLab.getContractLimits");
        return hashParameter;
    }

    /**
     * Obtiene los mensajes de error de la llamada a la interfaz de alta de analisis para cada uno de los consumos.
     * 
     * @param lisResultAddAnalysis
     * @param hmSampleConsume
     * @return
     */
    public static Map getErrorMessages(List lisResultAddAnalysis, Map hmSampleConsume) {
        Map hmErrorMessagesConsumes = new HashMap();
        CenBdiReturnInterfazTaskAnalysis objReturnInterfaz = null;
        Long nConsume = null;
        for (int i = 0; i < lisResultAddAnalysis.size(); i++) {
            objReturnInterfaz = (CenBdiReturnInterfazTaskAnalysis) lisResultAddAnalysis.get(i);

            // Recuperar consumo asociado
            nConsume = (Long) hmSampleConsume.get(Long.toString(objReturnInterfaz.getIdCalidadCMB()));

            // Guardar el mensaje de error por consumo
            hmErrorMessagesConsumes.put(nConsume.toString(), objReturnInterfaz.getErrorDescription());

        }
        return hmErrorMessagesConsumes;
    }

    /**
     * Devuelve los parametros de correccion de calidad k1, k2, k3, k4 y H2 de consumos.
     * 
     * @param conn
     * @param typeFuel
     * @param subTypeFuel
     * @param fuel
     * @param codGrupo
     * @param fecRatio
     * @return
     * @throws SQLException
     */
    public static List getAllParamCorrecQualityCon(Connection conn, String typeFuel, String subTypeFuel, String fuel,
            String codGrupo, Date fecRatio) throws SQLException, CenBusinessRuleException {
        List listParamCorrecQuality = new ArrayList(5);

        StringBuffer strWhere = new StringBuffer(200);
        strWhere.append("ENTIDAD = '").append("CON").append("' AND COD_GRUPO = ")
                .append(Long.parseLong(codGrupo.trim()))
                .append(" AND COD_TIPO_COMBUSTIBLE = ").append(Long.parseLong(typeFuel.trim()));
        // "" or "0" match NULL. Other values are trimmed and parsed as long, so non-numeric text
        // throws NumberFormatException. fecRatio is used as given, while the other lookups move
        // the date to the first day of the month.
        if (subTypeFuel.equals("") || subTypeFuel.equals("0")) {
            strWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE IS NULL");
        } else {
            strWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(Long.parseLong(subTypeFuel.trim()));
        }
        if (fuel.equals("") || fuel.equals("0")) {
            strWhere.append(" AND N_COMBUSTIBLE IS NULL");
        } else {
            strWhere.append(" AND N_COMBUSTIBLE = ").append(Long.parseLong(fuel.trim()));
        }
        strWhere.append(" AND MESANNO = TO_DATE('").append(fecRatio.toString()).append("', 'YYYY/MM/DD')");

        // Obtenemos la lista con los datos necesarios.
        List lstParamCorrec = CencmbParamCorrecCalidad.search(conn, strWhere.toString(), "");

        if (!lstParamCorrec.isEmpty()) {
            CencmbParamCorrecCalidad cmbParamCorrecCalidad = (CencmbParamCorrecCalidad) lstParamCorrec.get(0);
            listParamCorrecQuality.add(new Double(cmbParamCorrecCalidad.getK1()));
            listParamCorrecQuality.add(new Double(cmbParamCorrecCalidad.getK2()));
            listParamCorrecQuality.add(new Double(cmbParamCorrecCalidad.getK3()));
            listParamCorrecQuality.add(new Double(cmbParamCorrecCalidad.getK4()));
            listParamCorrecQuality.add(new Double(cmbParamCorrecCalidad.getH2()));
        }

        return listParamCorrecQuality;
    }

    /**
     * Busca en la base de datos la informacion necesaria (si existe) para crear la lista de los parametros de
     * correccion de calidad k1, k2, k3, k4 y H2 de entregas.
     * 
     * @param conn
     *            Conexion a la base de datos.
     * @param fecRatio
     *            Mes y ano de los parametros.
     * @param nUnidadSumin
     *            Unidad de suministro.
     * @param nSumin
     *            Suministro.
     * @param nCombustible
     *            Combustible.
     * @param lonCodCentral
     *            Informacion de la central.
     * @return Lista de objetos Double con los valores de correccion.
     * @exception SQLException
     *                Error en el acceso a la base de datos.
     */
    public static List getParamCorrecQualityDel(Connection conn, Date fecRatio, long nUnidadSumin, long nSumin,
            long nCombustible, long lonCodCentral) throws SQLException {

        // This runs the same query as the other getParamCorrecQualityDel, with the keys passed in.
        // fecRatio is used as given and is not moved to the first day of the month.
        List listParamCorrecQuality = new ArrayList(5);

        StringBuffer strWhere = new StringBuffer(200);
        strWhere.append("ENTIDAD = '").append("ENT");
        strWhere.append("' AND COD_CENTRAL = ").append(lonCodCentral);
        strWhere.append(" AND N_UNIDAD_SUMIN = ").append(nUnidadSumin);
        strWhere.append(" AND N_SUMIN = ").append(nSumin);
        strWhere.append(" AND N_COMBUSTIBLE = ").append(nCombustible);
        strWhere.append(" AND MESANNO = TO_DATE('").append(fecRatio.toString());
        strWhere.append("', 'YYYY/MM/DD')");

        // Obtenemos la lista con los datos necesarios.
        List lstParamCorrec = CencmbParamCorrecCalidad.search(conn, strWhere.toString(), "");

        if (!lstParamCorrec.isEmpty()) {
            CencmbParamCorrecCalidad cmbParamCorrecCalidad = (CencmbParamCorrecCalidad) lstParamCorrec.get(0);
            listParamCorrecQuality.add(new Double(cmbParamCorrecCalidad.getK1()));
            listParamCorrecQuality.add(new Double(cmbParamCorrecCalidad.getK2()));
            listParamCorrecQuality.add(new Double(cmbParamCorrecCalidad.getK3()));
            listParamCorrecQuality.add(new Double(cmbParamCorrecCalidad.getK4()));
            listParamCorrecQuality.add(new Double(cmbParamCorrecCalidad.getH2()));
        }

        return listParamCorrecQuality;
    }
}
