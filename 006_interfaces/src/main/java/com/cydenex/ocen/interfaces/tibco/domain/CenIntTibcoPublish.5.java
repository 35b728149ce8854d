package com.cydenex.ocen.interfaces.tibco.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupAnagraficaUPNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDatosCentralData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDatosFechaHoraVariacionData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDatosPlanFechaData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupElemData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupVariazioniPianoData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibRupAnagraficaUPNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibRupVariazioniPianoRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibRupAnagraficaUPNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibRupVariazioniPianoRequest;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.ResourceBundle;

/**
 * Each publish method follows the same steps: validate the request, copy it into helper data
 * objects, launch an interface by code with named arguments, then commit the connection.
 * Validation and database failures all surface as BusinessRuleException with code -100.
 */
public class CenIntTibcoPublish implements Service {
    private ResultDOMImpl publishRupPianoGiorDeca(Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {
        ResultDOMImpl result = null;

        return result;
    }

    /**
     * This method handles a plan variation request. The request must be a
     * CenTibRupVariazioniPianoRequestDOMImpl, or the first cast throws ClassCastException.
     */
    private ResultDOMImpl publishRupVariazioniPiano(Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {
        // Result
        ResultDOMImpl result = null;

        // Request
        CenTibRupVariazioniPianoRequestDOMImpl rq = null;
        ICenTibRupVariazioniPianoRequest.RupVariazioniPiano rqRupVariazioniPiano = null;
        ICenTibRupVariazioniPianoRequest.RupVariazioniPiano.ListaCentrales rqRupVariazioniPianoDatosElemCentrales = null;
        ICenTibRupVariazioniPianoRequest.RupVariazioniPiano.ListaCentrales.ListaPlanFecha rqListaPlanFecha = null;
        ICenTibRupVariazioniPianoRequest.RupVariazioniPiano.ListaCentrales.ListaPlanFecha.DatosFechaHoraVariacion rqDatosFechaHoraVariacion = null;
        ICenTibRupVariazioniPianoRequest.RupVariazioniPiano.ListaCentrales.ListaPlanFecha.DatosFechaHoraVariacion.DatosElemProduccion rqDatosElemProd = null;

        CenTibRupVariazioniPianoData stRupVariazioniPianoData = null;
        CenTibRupDatosCentralData stDatosCentralData = null;
        CenTibRupDatosPlanFechaData stDatosPlanFechaData = null;
        CenTibRupDatosFechaHoraVariacionData stDatosFechaHoraVariacionData = null;
        CenTibRupElemData stRupElemData = null;

        ArrayList alRupVariazioniPianoElem = null;
        ArrayList alRupDatosCentralElem = null;
        ArrayList alRupDatosPlanFechaElem = null;
        ArrayList alRupDatosFechaHoraVariacionElem = null;
        ArrayList alRupDatosElemProd = null;

        CenRqHeaderData stHeader = null;

        Integer iResult = null;
        String szInterfaceCode = null;
        ArrayList lstArguments = null;
        ArrayList lstArgumentsName = null;
        ArrayList lstResult = null;

        int ll_conta_centrales = 0;
        int ll_conta_planes_fecha = 0;
        int ll_conta_fecha_vari = 0;
        int ll_conta_elem_prod = 0;
        int ll_total_centrales = 0;
        int ll_total_planes_fecha = 0;
        int ll_total_fecha_vari = 0;
        int ll_total_elem_prod = 0;

        Log logInstance = null;

        // Parseo que debiera ir en los parametros de entrada
        rq = (CenTibRupVariazioniPianoRequestDOMImpl) request;
        rqRupVariazioniPiano = rq.getRupVariazioniPiano();

        // Generacion del resultado; por defecto
        result = new ResultDOMImpl();
        // The default result only carries the request's user. It is returned as built, whatever
        // value iResult takes.
        result.setUser(request.getUser());

        logInstance = Log.getInstance();
        logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del método CenIntRupVariazioniPiano");
        try {
            // Validación de los parámetros obligatorios
            try {
                // This inner try separates the two validation failures so each maps to its own
                // bundle message. Both become BusinessRuleException with code -100 before any
                // nested list is read.
                rq.validateMandatoryFields();
            } catch (InvalidValueFormatException e) {
                logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
                // The caller must supply a CenBdiResourceBundle as errorBundle. Any other
                // ResourceBundle fails this cast with ClassCastException, hiding the validation
                // error.
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
            } catch (MissingMandatoryFieldException e) {
                logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
            }

            // Preparación de los objetos
            stHeader = new CenRqHeaderData(request, conn);
            szInterfaceCode = "TIBPINT004";
            lstArguments = new ArrayList();
            lstArgumentsName = new ArrayList();
            stRupVariazioniPianoData = new CenTibRupVariazioniPianoData();

            // Centrales
            ll_total_centrales = rqRupVariazioniPiano.getListaCentralesCount();
            alRupDatosCentralElem = new ArrayList();
            // The loops build a four-level tree: centrales, then plan fecha, then fecha hora
            // variacion, then elemento produccion. A count of zero at any level leaves an empty
            // list on the parent, never null.
            for (ll_conta_centrales = 0; ll_conta_centrales < ll_total_centrales; ll_conta_centrales++) {
                stDatosCentralData = new CenTibRupDatosCentralData();
                rqRupVariazioniPianoDatosElemCentrales = rqRupVariazioniPiano.getListaCentrales(ll_conta_centrales);

                stDatosCentralData.setCodigoCentral(rqRupVariazioniPianoDatosElemCentrales.getCodigoCentral());

                stDatosCentralData.setIdUnidadProduccion(rqRupVariazioniPianoDatosElemCentrales.getIdUnidadProduccion());

                // Plan fecha
                ll_total_planes_fecha = rqRupVariazioniPianoDatosElemCentrales.getListaPlanFechaCount();
                // A fresh list is created for every parent. Reusing one list would carry children
                // of an earlier parent into the next.
                alRupDatosPlanFechaElem = new ArrayList();
                for (ll_conta_planes_fecha = 0; ll_conta_planes_fecha < ll_total_planes_fecha; ll_conta_planes_fecha++) {
                    stDatosPlanFechaData = new CenTibRupDatosPlanFechaData();
                    rqListaPlanFecha = rqRupVariazioniPianoDatosElemCentrales.getListaPlanFecha(ll_conta_planes_fecha);

                    // A new java.util.Date is built from the request date's millisecond value. If
                    // getFecha() gave null, getTime() would throw NullPointerException.
                    stDatosPlanFechaData.setFecha(new Date(rqListaPlanFecha.getFecha().getTime()));

                    // Fecha hora variacion
                    alRupDatosFechaHoraVariacionElem = new ArrayList();
                    ll_total_fecha_vari = rqListaPlanFecha.getDatosFechaHoraVariacionCount();
                    for (ll_conta_fecha_vari = 0; ll_conta_fecha_vari < ll_total_fecha_vari; ll_conta_fecha_vari++) {
                        rqDatosFechaHoraVariacion = rqListaPlanFecha.getDatosFechaHoraVariacion(ll_conta_fecha_vari);

                        stDatosFechaHoraVariacionData = new CenTibRupDatosFechaHoraVariacionData();

                        // The same millisecond conversion as the plan date. The motivation fields
                        // below are passed on unchanged.
                        stDatosFechaHoraVariacionData.setFechaHoraVariacion(new Date(rqDatosFechaHoraVariacion.getFechaHoraVariacion().getTime()));

                        stDatosFechaHoraVariacionData.setDisponibilidadUp(rqDatosFechaHoraVariacion.getDisponibilidadUp());

                        stDatosFechaHoraVariacionData.setIdMotivacion(rqDatosFechaHoraVariacion.getIdMotivacion());

                        stDatosFechaHoraVariacionData.setDesMotivacion(rqDatosFechaHoraVariacion.getDesMotivacion());

                        // Elemento-produccion

                        ll_total_elem_prod = rqDatosFechaHoraVariacion.getDatosElemProduccionCount();
                        alRupDatosElemProd = new ArrayList();
                        for (ll_conta_elem_prod = 0; ll_conta_elem_prod < ll_total_elem_prod; ll_conta_elem_prod++) {

                            rqDatosElemProd = rqDatosFechaHoraVariacion.getDatosElemProduccion(ll_conta_elem_prod);

                            stRupElemData = new CenTibRupElemData();

                            // Vector RupElemProd data

                            stRupElemData.setIdAsetoRup(rqDatosElemProd.getIdAsetoRup());

                            stRupElemData.setCodAseto(rqDatosElemProd.getCodAseto());

                            stRupElemData.setDisponibilidadAseto(rqDatosElemProd.getDisponibilidadAseto());

                            stRupElemData.setPotMax(rqDatosElemProd.getPotMax());

                            stRupElemData.setPotMin(rqDatosElemProd.getPotMin());

                            stRupElemData.setPotBruta(rqDatosElemProd.getPotBruta());

                            stRupElemData.setSemibanda(rqDatosElemProd.getSemibanda());

                            stRupElemData.setGradienteDown(rqDatosElemProd.getGradienteDown());

                            stRupElemData.setGradienteUp(rqDatosElemProd.getGradienteUp());

                            stRupElemData.setTcaDown(rqDatosElemProd.getTcaDown());

                            stRupElemData.setTcaUp(rqDatosElemProd.getTcaUp());

                            stRupElemData.setTiempoArresto(rqDatosElemProd.getTiempoArresto());

                            stRupElemData.setTiempoAviamiento(rqDatosElemProd.getTiempoAviamiento());

                            stRupElemData.setFecHorAct(rqDatosElemProd.getFecHorAct());

                            stRupElemData.setNote(rqDatosElemProd.getNote());

                            alRupDatosElemProd.add(stRupElemData);
                        }
                        stDatosFechaHoraVariacionData.setDatosElemProduccion(alRupDatosElemProd);
                        alRupDatosFechaHoraVariacionElem.add(stDatosFechaHoraVariacionData);
                    }

                    stDatosPlanFechaData.setDatosFechaHoraVariacion(alRupDatosFechaHoraVariacionElem);
                    alRupDatosPlanFechaElem.add(stDatosPlanFechaData);
                }
                stDatosCentralData.setListaPlanFecha(alRupDatosPlanFechaElem);

                alRupDatosCentralElem.add(stDatosCentralData);
            }
            stRupVariazioniPianoData.setListaCentrales(alRupDatosCentralElem);


            // lstArguments and lstArgumentsName are parallel lists, so an argument and its name
            // must be added at the same index. VARPIANO is the name paired with interface
            // TIBPINT004.
            lstArguments.add(stRupVariazioniPianoData);
            lstArgumentsName.add("VARPIANO");

            logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Datos de entrada introducidos en Work class");

            // Lanzadera de interficies
            lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

            // Obtencion del resultado segun codigo de interficie
            if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("VARPIANO_V") == 0)
            // resultado[0] -> objeto result
            // resultado[1] -> Nombre del campo
            // [0]/.get(0) -> First argument/element
            {
                // Only when the first name in the second returned list is exactly VARPIANO_V is
                // the first object of the first list taken as the outcome. That object must be an
                // Integer, or the cast throws ClassCastException.
                iResult = (Integer) ((ArrayList) lstResult.get(0)).get(0);
            } else {
                // Any other returned name falls back to -100, the same code used for the business
                // rule errors here. No exception is thrown, and the method still goes on to
                // commit.
                iResult = new Integer(-100);
            }

            logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: El resultado es " + iResult.toString());

            try {
                // The commit runs after the launch, whatever iResult came back. An SQLException
                // here becomes ErrorWhileOperatingDatabase with code -100.
                conn.commit();
            } catch (SQLException e) {
                logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
            }
        } catch (BusinessRuleException e) {
            throw e;
        }

        return result;
    }

    /**
     * This method handles a single flat UPNE registry record under interface TIBPINT027, with
     * argument name RUPANAUP_NE and expected result name RUPANAUP_NE_V.
     */
    private ResultDOMImpl publishRupAnagraficaUPNE(Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {
        // Result
        ResultDOMImpl result = null;

        // Request
        CenTibRupAnagraficaUPNERequestDOMImpl rq = null;
        ICenTibRupAnagraficaUPNERequest.RupAnagraficaUPNE rqRupAnagraficaUPNE = null;

        CenTibRupAnagraficaUPNEData stRupAnagraficaUPNEData = null;

        CenRqHeaderData stHeader = null;

        Integer iResult = null;
        String szInterfaceCode = null;
        ArrayList lstArguments = null;
        ArrayList lstArgumentsName = null;
        ArrayList lstResult = null;

        Log logInstance = null;

        // Parseo que debiera ir en los parametros de entrada
        rq = (CenTibRupAnagraficaUPNERequestDOMImpl) request;

        // Generacion del resultado; por defecto
        result = new ResultDOMImpl();
        result.setUser(request.getUser());

        logInstance = Log.getInstance();
        logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del método CenIntSapPmCatAdmNE");
        try {
            // Validación de los parámetros obligatorios
            rq.validateMandatoryFields();
            rqRupAnagraficaUPNE = rq.getRupAnagraficaUPNE();

            // Preparación de los objetos
            stHeader = new CenRqHeaderData(request, conn);
            szInterfaceCode = "TIBPINT027";
            lstArguments = new ArrayList();
            lstArgumentsName = new ArrayList();
            stRupAnagraficaUPNEData = new CenTibRupAnagraficaUPNEData();

            stRupAnagraficaUPNEData.setCodUP(rqRupAnagraficaUPNE.getCodUP());

            stRupAnagraficaUPNEData.setIdMsg(rqRupAnagraficaUPNE.getIdMsg());

            // The request's Fecha is stored as FecHorAct. There is no conversion to a new Date
            // here, unlike the variation dates.
            stRupAnagraficaUPNEData.setFecHorAct(rqRupAnagraficaUPNE.getFecha());

            stRupAnagraficaUPNEData.setDesExito(rqRupAnagraficaUPNE.getDesExito());

            lstArguments.add(stRupAnagraficaUPNEData);
            lstArgumentsName.add("RUPANAUP_NE");

            logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Datos de entrada introducidos en Work class");

            // Lanzadera de interficies
            lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

            // Obtencion del resultado segun codigo de interficie
            if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("RUPANAUP_NE_V") == 0)
            // resultado[0] -> objeto result
            // resultado[1] -> Nombre del campo
            // [0]/.get(0) -> First argument/element
            {
                // The same field-name check as in the variation method applies, and a mismatch
                // again gives -100.
                iResult = (Integer) ((ArrayList) lstResult.get(0)).get(0);
            } else {
                iResult = new Integer(-100);
            }

            logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: El resultado es " + iResult.toString());

            // A commit failure is caught by the SQLException handler below and reported as
            // ErrorWhileOperatingDatabase.
            conn.commit();
        } catch (InvalidValueFormatException e) {
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
        } catch (MissingMandatoryFieldException e) {
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
        } catch (SQLException e) {
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
            throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
        }

        return result;
    }

}
