package com.cydenex.ocen.interfaces.tibco.domain;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioAnagraficaCodComData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioAnagraficaData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidDegeAddNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidUpdateData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetDegeAddNEData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeInvioAnagraficaRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmOdmPmidDegeAddNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmOdmPmidUpdateRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPsIpNetDegeAddNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeInvioAnagraficaRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmOdmPmidDegeAddNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmOdmPmidUpdateRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPsIpNetDegeAddNERequest;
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
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Each handler follows the same steps: cast the request, validate it, copy its fields into a DTO,
 * call CenTibPubHelper, log the first element of the helper's result and commit the connection.
 * Validation and commit failures are rethrown as BusinessRuleException with code -100 and a
 * message taken from errorBundle.
 */
public class CenIntTibcoPublish implements Service {


    /**
     * Handles a SapPmOdmPmidUpdate request. Throws BusinessRuleException -100 for a bad format, a
     * missing mandatory field or a database error.
     */
    private ResultDOMImpl subscribeSapPmOdmPmidUpdate(Connection conn, final ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {



        ResultDOMImpl result = null;

        CenTibSapPmOdmPmidUpdateRequestDOMImpl rq = null;
        ICenTibSapPmOdmPmidUpdateRequest.SapPmOdmPmidUpdate rqSapPmOdmPmidUpdate = null;
        CenTibSapPmOdmPmidUpdateData dtSapPmOdmPmidUpdateData = null;
        Integer iResult = null;
        ArrayList lstResult = null;
        Log logInstance = null;

        // The request must be a CenTibSapPmOdmPmidUpdateRequestDOMImpl. Any other type throws
        // ClassCastException outside the try, so it is neither logged nor wrapped in a
        // BusinessRuleException.
        rq = (CenTibSapPmOdmPmidUpdateRequestDOMImpl) request;
        rqSapPmOdmPmidUpdate = rq.getSapPmOdmPmidUpdate();

        // The result carries only the requesting user and is returned unchanged on success.
        // Callers get nothing back from the helper's list.
        result = new ResultDOMImpl();
        result.setUser(request.getUser());

        logInstance = Log.getInstance();
        logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Comienzo del método CenIntSapPmOdmPmidUpdate");

        try{
            // Here validation and commit failures share one try with no outer
            // BusinessRuleException catch. A BusinessRuleException from the helper passes through
            // without being logged by this method, unlike the other handlers.
            rq.validateMandatoryFields();

            // 10 PASO ---> datos validos. Creamos el DTO

            dtSapPmOdmPmidUpdateData = new  CenTibSapPmOdmPmidUpdateData();

            dtSapPmOdmPmidUpdateData.setCodOdm(rqSapPmOdmPmidUpdate.getCodOdm());
            dtSapPmOdmPmidUpdateData.setCodOdmExt(rqSapPmOdmPmidUpdate.getCodOdmExt());
            dtSapPmOdmPmidUpdateData.setOperacionOdm(rqSapPmOdmPmidUpdate.getOperacionOdm());
            dtSapPmOdmPmidUpdateData.setOperacionOdmExt(rqSapPmOdmPmidUpdate.getOperacionOdmExt());
            dtSapPmOdmPmidUpdateData.setCodRdl(rqSapPmOdmPmidUpdate.getCodRdl());
            dtSapPmOdmPmidUpdateData.setCodSedeTecnicaIndisp(rqSapPmOdmPmidUpdate.getCodSedeTecnicaIndisp());
            dtSapPmOdmPmidUpdateData.setCodSedeTecnicaIndispExt(rqSapPmOdmPmidUpdate.getCodSedeTecnicaIndispExt());
            dtSapPmOdmPmidUpdateData.setTipoFuncion(rqSapPmOdmPmidUpdate.getTipoFuncion());
            dtSapPmOdmPmidUpdateData.setCodSedeTecnicaInterv(rqSapPmOdmPmidUpdate.getCodSedeTecnicaInterv());
            dtSapPmOdmPmidUpdateData.setCodSedeTecnicaIntervExt(rqSapPmOdmPmidUpdate.getCodSedeTecnicaIntervExt());
            dtSapPmOdmPmidUpdateData.setFecHorIniActivInterv(rqSapPmOdmPmidUpdate.getFecHorIniActivInterv());
            dtSapPmOdmPmidUpdateData.setFecHorFinActivInterv(rqSapPmOdmPmidUpdate.getFecHorFinActivInterv());
            dtSapPmOdmPmidUpdateData.setFecHorNonPrima(rqSapPmOdmPmidUpdate.getFecHorNonPrima());
            dtSapPmOdmPmidUpdateData.setFecHorNonDopo(rqSapPmOdmPmidUpdate.getFecHorNonDopo());
            dtSapPmOdmPmidUpdateData.setFecHorIniIndisp(rqSapPmOdmPmidUpdate.getFecHorIniIndisp());
            dtSapPmOdmPmidUpdateData.setFecHorFinIndisp(rqSapPmOdmPmidUpdate.getFecHorFinIndisp());
            dtSapPmOdmPmidUpdateData.setCodIndisp(rqSapPmOdmPmidUpdate.getCodIndisp());
            dtSapPmOdmPmidUpdateData.setEstadoUsuarioOdm(rqSapPmOdmPmidUpdate.getEstadoUsuarioOdm());
            dtSapPmOdmPmidUpdateData.setIdMsg(rqSapPmOdmPmidUpdate.getIdMsg());
            logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Datos Recibidos: "+dtSapPmOdmPmidUpdateData);

            // 20 PASO ---> LLamamos al Work
            logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Datos de entrada introducidos en Work class");
            // The helper must return a list whose first element is an Integer. A null or empty
            // list, or another element type, throws on the next step, before the commit. The value
            // is only logged, so the commit runs whatever code the helper returns.
            lstResult = CenTibPubHelper.receivedSapPmOdmPmidUpdate(dtSapPmOdmPmidUpdateData);


            // 30 PASO ---> Recuperamos del resultado los datos
            iResult = (Integer)lstResult.get(0);
            // The commit is reached only if every earlier step finished. On any exception this
            // method neither commits nor rolls back, and the connection is left untouched.
            logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "El resultado es "+iResult.toString());

            // 40 PASO ---> COMMIT de los cambios
            conn.commit();

            return result;

        }catch (InvalidValueFormatException e) {
            logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
            // errorBundle must be a CenBdiResourceBundle. Any other ResourceBundle throws
            // ClassCastException here, and that replaces the error being reported.
            throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
        } catch (MissingMandatoryFieldException e) {
            logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
            throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
        } catch (SQLException e) {
            // This catch covers the whole try block. Any SQLException raised in it, from the
            // commit or an earlier call, is reported as a database error.
            logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
            throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
        }

    }

    /**
     * Handles a SapPsIpNetDegeAddNE notice in the same steps as the other handlers. The request
     * must be a CenTibSapPsIpNetDegeAddNERequestDOMImpl.
     */
    private ResultDOMImpl subscribeSapPsIpNetDegeAdd(Connection conn, final ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {



        ResultDOMImpl result = null;

        CenTibSapPsIpNetDegeAddNERequestDOMImpl rq = null;
        ICenTibSapPsIpNetDegeAddNERequest.SapPsIpNetDegeAddNE rqSapPsIpNetDegeAddNE = null;
        CenTibSapPsIpNetDegeAddNEData dtSapPsIpNetDegeAddNEData = null;
        Integer iResult = null;
        ArrayList lstResult = null;
        Log logInstance = null;

        rq = (CenTibSapPsIpNetDegeAddNERequestDOMImpl) request;
        rqSapPsIpNetDegeAddNE = rq.getSapPsIpNetDegeAddNE();

        result = new ResultDOMImpl();
        result.setUser(request.getUser());

        logInstance = Log.getInstance();
        logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Comienzo del método subscribeSapPsIpNetDegeAdd");

        try{
            // Validation has its own try so its exceptions become BusinessRuleException before the
            // outer catch sees them. The outer catch then logs the same error a second time.
            try{
                rq.validateMandatoryFields();
            }catch (InvalidValueFormatException e) {
                logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
            } catch (MissingMandatoryFieldException e) {
                logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
            }

            // 10 PASO ---> datos validos. Creamos el DTO

            dtSapPsIpNetDegeAddNEData = new  CenTibSapPsIpNetDegeAddNEData();

            dtSapPsIpNetDegeAddNEData.setCodNetwork(rqSapPsIpNetDegeAddNE.getCodNetwork());
            dtSapPsIpNetDegeAddNEData.setNetworkOperation(rqSapPsIpNetDegeAddNE.getNetworkOperation());
            dtSapPsIpNetDegeAddNEData.setCodRdl(rqSapPsIpNetDegeAddNE.getCodRdl());
            dtSapPsIpNetDegeAddNEData.setTipoActividad(rqSapPsIpNetDegeAddNE.getTipoActividad());
            dtSapPsIpNetDegeAddNEData.setFecActualizacion(rqSapPsIpNetDegeAddNE.getFecActualizacion());
            dtSapPsIpNetDegeAddNEData.setHorActualizacion(rqSapPsIpNetDegeAddNE.getHorActualizacion());
            dtSapPsIpNetDegeAddNEData.setDesExito(rqSapPsIpNetDegeAddNE.getDesExito());
            dtSapPsIpNetDegeAddNEData.setCodExito(rqSapPsIpNetDegeAddNE.getCodExito());
            dtSapPsIpNetDegeAddNEData.setIdMsg(rqSapPsIpNetDegeAddNE.getIdMsg());

            // 20 PASO ---> LLamamos al Work
            logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Datos de entrada introducidos en Work class");
            lstResult = CenTibPubHelper.receivedNoticeSapPsIpNetDegeAdd(dtSapPsIpNetDegeAddNEData);


            // 30 PASO ---> Recuperamos del resultado los datos
            iResult = (Integer)lstResult.get(0);
            logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "El resultado es "+iResult.toString());

            // Only the commit can raise SQLException in this method, so this is the only place it
            // is mapped to the database error message.
            try{
                // 40 PASO ---> COMMIT de los cambios
                conn.commit();
                return result;
            } catch (SQLException e) {
                logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
            }


        } catch (BusinessRuleException e) {
            // This catch gets the mapped validation and commit errors and any
            // BusinessRuleException from the helper. It logs them and rethrows them unchanged, so
            // mapped errors appear twice in the log.
            logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
            throw e;
        }
    }

    /**
     * Handles a SapPmOdmPmidDegeAddNE notice with the same structure as
     * subscribeSapPsIpNetDegeAdd. The request must be a CenTibSapPmOdmPmidDegeAddNERequestDOMImpl.
     */
    private ResultDOMImpl subscribeSapPmOdmPmidDegeAdd(Connection conn, final ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {



        ResultDOMImpl result = null;

        CenTibSapPmOdmPmidDegeAddNERequestDOMImpl rq = null;
        ICenTibSapPmOdmPmidDegeAddNERequest.SapPmOdmPmidDegeAddNE rqSapPmOdmPmidDegeAddNE = null;
        CenTibSapPmOdmPmidDegeAddNEData dtSapPmOdmPmidDegeAddNEData = null;
        Integer iResult = null;
        ArrayList lstResult = null;
        Log logInstance = null;

        rq = (CenTibSapPmOdmPmidDegeAddNERequestDOMImpl) request;
        rqSapPmOdmPmidDegeAddNE = rq.getSapPmOdmPmidDegeAddNE();

        result = new ResultDOMImpl();
        result.setUser(request.getUser());

        logInstance = Log.getInstance();
        logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Comienzo del método subscribeSapPmOdmPmidDegeAdd");

        try{
            // Mapping validation errors here keeps them apart from the commit failure below. Both
            // then pass through the outer catch and are logged again.
            try{
                rq.validateMandatoryFields();
            }catch (InvalidValueFormatException e) {
                logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
            } catch (MissingMandatoryFieldException e) {
                logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
            }

            // 10 PASO ---> datos validos. Creamos el DTO

            dtSapPmOdmPmidDegeAddNEData = new  CenTibSapPmOdmPmidDegeAddNEData();

            dtSapPmOdmPmidDegeAddNEData.setCodOdm(rqSapPmOdmPmidDegeAddNE.getCodOdm());
            dtSapPmOdmPmidDegeAddNEData.setOperacionOdm(rqSapPmOdmPmidDegeAddNE.getOperacionOdm());
            dtSapPmOdmPmidDegeAddNEData.setCodRdl(rqSapPmOdmPmidDegeAddNE.getCodRdl());
            dtSapPmOdmPmidDegeAddNEData.setTipoActividad(rqSapPmOdmPmidDegeAddNE.getTipoActividad());
            dtSapPmOdmPmidDegeAddNEData.setFecActualizacion(rqSapPmOdmPmidDegeAddNE.getFecActualizacion());
            dtSapPmOdmPmidDegeAddNEData.setHorActualizacion(rqSapPmOdmPmidDegeAddNE.getHorActualizacion());
            dtSapPmOdmPmidDegeAddNEData.setDesExito(rqSapPmOdmPmidDegeAddNE.getDesExito());
            dtSapPmOdmPmidDegeAddNEData.setCodExito(rqSapPmOdmPmidDegeAddNE.getCodExito());
            dtSapPmOdmPmidDegeAddNEData.setIdMsg(rqSapPmOdmPmidDegeAddNE.getIdMsg());

            // 20 PASO ---> LLamamos al Work
            logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Datos de entrada introducidos en Work class");
            lstResult = CenTibPubHelper.receivedNoticeSapPmOdmPmidDegeAdd(dtSapPmOdmPmidDegeAddNEData);


            // 30 PASO ---> Recuperamos del resultado los datos
            iResult = (Integer)lstResult.get(0);
            logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "El resultado es "+iResult.toString());

            try{
                // 40 PASO ---> COMMIT de los cambios
                conn.commit();
                return result;
            } catch (SQLException e) {
                logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
            }


        } catch (BusinessRuleException e) {
            // Logs and rethrows unchanged, so the error message and code -100 set by the inner
            // catches reach the caller as built.
            logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
            throw e;
        }
    }

    /**
     * Handles a GeodeInvioAnagrafica message. Unlike the other handlers it copies optional header
     * fields and a repeating list of combustibles into the DTO. The request must be a
     * CenTibGeodeInvioAnagraficaRequestDOMImpl.
     */
    private ResultDOMImpl subscribeGeodeInvioAnagrafica(Connection conn, final ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {



        ResultDOMImpl result = null;

        CenTibGeodeInvioAnagraficaRequestDOMImpl rq = null;
        ICenTibGeodeInvioAnagraficaRequest.GeodeInvioAnagrafica rqGeodeInvioAnagrafica = null;
        ICenTibGeodeInvioAnagraficaRequest.GeodeInvioAnagrafica.ListaCombustibles rqListaCombustibles = null;
        CenTibGeodeInvioAnagraficaData dtGeodeInvioAnagraficaData = null;
        CenTibGeodeInvioAnagraficaCodComData dtGeodeInvioAnagraficaCodComData = null;

        Integer iResult = null;
        ArrayList lstResult = null;

        ArrayList alListComb = null;

        int nCombustibles = 0;

        Log logInstance = null;

        rq = (CenTibGeodeInvioAnagraficaRequestDOMImpl) request;
        rqGeodeInvioAnagrafica = rq.getGeodeInvioAnagrafica();

        result = new ResultDOMImpl();
        result.setUser(request.getUser());

        logInstance = Log.getInstance();
        logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Comienzo del método subscribeGeodeInvioAnagrafica");

        try{
            try{
                rq.validateMandatoryFields();
            }catch (InvalidValueFormatException e) {
                logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
            } catch (MissingMandatoryFieldException e) {
                logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
            }

            // 10 PASO ---> datos validos. Creamos el DTO

            dtGeodeInvioAnagraficaData = new  CenTibGeodeInvioAnagraficaData();

            // These fields are optional. A null getter skips the setter, so the DTO field keeps
            // its own default instead of being set to null.
            if(rqGeodeInvioAnagrafica.getClassComb() != null) dtGeodeInvioAnagraficaData.setClassComb(rqGeodeInvioAnagrafica.getClassComb());
            if(rqGeodeInvioAnagrafica.getDesClassComb() != null) dtGeodeInvioAnagraficaData.setDesClassComb(rqGeodeInvioAnagrafica.getDesClassComb());
            if(rqGeodeInvioAnagrafica.getIdMsg() != null) dtGeodeInvioAnagraficaData.setIdMsg(rqGeodeInvioAnagrafica.getIdMsg());

            alListComb = new ArrayList();
            // A count of zero gives an empty list, never null, so the helper always receives a
            // list.
            nCombustibles = rqGeodeInvioAnagrafica.getListaCombustiblesCount();

            // One CenTibGeodeInvioAnagraficaCodComData is built per entry and added in index
            // order. For example, entries 0, 1 and 2 end up at positions 0, 1 and 2 of alListComb.
            for(int i=0; i<nCombustibles; i++){
                dtGeodeInvioAnagraficaCodComData = new  CenTibGeodeInvioAnagraficaCodComData();
                rqListaCombustibles = rqGeodeInvioAnagrafica.getListaCombustibles(i);

                // Each combustible field is copied only when present. A missing one stays at the
                // DTO default and does not reject the entry.
                if(rqListaCombustibles.getCodComb() != null) dtGeodeInvioAnagraficaCodComData.setCodComb(rqListaCombustibles.getCodComb());
                if(rqListaCombustibles.getDesCodComb() != null) dtGeodeInvioAnagraficaCodComData.setDesCodComb(rqListaCombustibles.getDesCodComb());
                if(rqListaCombustibles.getFecIniVal() != null) dtGeodeInvioAnagraficaCodComData.setFecIniVal(rqListaCombustibles.getFecIniVal());
                if(rqListaCombustibles.getFecFinVal() != null) dtGeodeInvioAnagraficaCodComData.setFecFinVal(rqListaCombustibles.getFecFinVal());
                alListComb.add(dtGeodeInvioAnagraficaCodComData);
            }// for

            // The list is attached after the loop, so the DTO never holds a partly built list when
            // the helper is called.
            dtGeodeInvioAnagraficaData.setListaComb(alListComb);

            // 20 PASO ---> LLamamos al Work
            logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Datos de entrada introducidos en Work class");
            lstResult = CenTibPubHelper.receivedGeodeInvioAnagrafica(dtGeodeInvioAnagraficaData);

            // 30 PASO ---> Recuperamos del resultado los datos
            iResult = (Integer)lstResult.get(0);
            logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "El resultado es "+iResult.toString());

            try{
                // 40 PASO ---> COMMIT de los cambios
                conn.commit();
                return result;
            } catch (SQLException e) {
                logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
                throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
            }


        } catch (BusinessRuleException e) {
            // Besides the mapped validation and commit errors, this also logs and rethrows any
            // BusinessRuleException from the helper.
            logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " + "Error ["+e.toString() + "]");
            throw e;
        }
    }



}
