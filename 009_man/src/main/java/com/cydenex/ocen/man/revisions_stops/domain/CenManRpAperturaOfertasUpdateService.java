/*
 * Marks existing offer-opening records as open from an update request. executeBusiness gets the
 * requested offers from getRequestElements, which reads the single validated Datos block through
 * getRequestDataElement and copies the offer id and optimist lock into carrier entities. For each
 * offer, the stored record is read by offer id over the request's connection and stamped with
 * today's opening and update date and the requesting user. It is then marked open, given the
 * client's optimist lock and updated. The commit follows the loop; obtainResult builds the
 * response from the updated entities, and getResult returns it from the ExecuteObject.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.ICenManCalLabModificacionRequest;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpAperturaOfertas;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPAperturaOfertasUpdateResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPAperturaOfertasUpdateRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPAperturaOfertasUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service that updates in the database the CenmanRpAperturaOfertas entity 
 * with the passed Id.
 */
public class CenManRpAperturaOfertasUpdateService 
extends CenManStandardService {
    /*
     * This function updates in the database the CenmanRpAperturaOfertas 
     * entity with the passed Id, marking it as opened.
     */
    protected void executeBusiness(ExecuteObject object)
    throws CenBusinessRuleException {
        Connection conn = null;
        CenmanRpAperturaOfertas pCenmanRpAperturaOfertas = null;
        CenmanRpAperturaOfertas pAperturaOfertas = null;

        CenManRPAperturaOfertasUpdateResultDOMImpl result = null;
        ResourceBundle resourceBundle = null;

        Vector vNewRegisters;
        Vector vModifiedRegisters;
        Vector vDeletedRegistesrs;
        Vector vRegistersResult;

        Iterator INewRegisters;
        Iterator IModifiedRegisters;
        Iterator IDeletedRegisters;

        // Every read and update below, and the commit, go through this single connection taken
        // from the ExecuteObject.
        conn = object.getConnection();
        resourceBundle = object.getBundle();

        double optimist_lock = 0;
        long idNodo = 0;

        try {
            // 0. Initializate datas.
            vNewRegisters = null;
            vModifiedRegisters = null;
            vDeletedRegistesrs = null;
            vRegistersResult = new Vector();

            // 1. Get request parameters.
            vNewRegisters = getRequestElements(object.getRequest());
            INewRegisters = vNewRegisters.iterator();
            boolean b_new_element = false;


            while (INewRegisters.hasNext()) {
                // Recupero el registro.
                pAperturaOfertas = (CenmanRpAperturaOfertas) INewRegisters.next();

                pCenmanRpAperturaOfertas = new CenmanRpAperturaOfertas();
                // The empty entity is immediately replaced by the stored record, looked up by the
                // offer id from the request.
                pCenmanRpAperturaOfertas = CenmanRpAperturaOfertas.read(
                        conn, pAperturaOfertas.getIdOferta());

                // Update dates.
                pCenmanRpAperturaOfertas.setFecAperturaExtended(new Date(new java.util.Date()
                        .getTime()));
                pCenmanRpAperturaOfertas.setUpdateDateExtended(new java.sql.Date(new java.util.Date()
                        .getTime()));
                // Audit fields are rewritten on every update: program is this class name, and
                // updater and opener are the current request user's id as text.
                pCenmanRpAperturaOfertas.setUpdateProgram((this.getClass()).getName());
                pCenmanRpAperturaOfertas.setUpdateUser(""
                        + object.getRequest().getUser().getId());
                pCenmanRpAperturaOfertas.setUsuarioApertura("" + object.getRequest().
                        getUser().getId());
                // Setting the record open again has no extra effect if it is already open; the
                // dates and users are still overwritten.
                pCenmanRpAperturaOfertas.setAbierta(true);
                
                // The lock value sent by the client overwrites the one just read, so update
                // receives the client's version rather than the stored one.
                pCenmanRpAperturaOfertas.setOptimistLock(pAperturaOfertas.getOptimistLock());

                // Actualizo en la base de datos
                pCenmanRpAperturaOfertas.update(conn);

                // Meto el resultado.
                vRegistersResult.addElement(pCenmanRpAperturaOfertas);
            }


            // 2. Commit data base.
            object.commit();

            // 3. Obtain return information.
            result = obtainResult(vRegistersResult);

            // 4. Return.
            object.setBusinessObject(result);

        }
        catch (SQLException e) {
            String KEY = "ErrorWhileOperatingDatabase";
            // The message is the bundle text for this key formatted with this class's name.
            String MESSAGE = String_helper.format(object.getBundleValue(KEY),
                    this.getClass().getName());
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100, KEY, MESSAGE);
        } 
        catch (GcgcCorruptedRegisterException e) {
            // A corrupted-register error is reported under the method-error key, used as both key
            // and message.
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100,
                    _ERROR_METHOD,
                    _ERROR_METHOD);
        } 
        catch (InvalidRequest e) {
            // An InvalidRequest raised inside the try, for example while reading the request user,
            // is reported under the XML-format key.
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100,
                    _ERROR_XML,
                    _ERROR_XML);
        }
    }

    /**
     * Returns what executeBusiness stored; the cast requires that object to be this service's
     * update result type.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        CenManRPAperturaOfertasUpdateResultDOMImpl result = null;

        result = (CenManRPAperturaOfertasUpdateResultDOMImpl) object.getBusinessObject();

        return result;
    }

    /**
     * Key used only for the corrupted-register case in executeBusiness.
     */
    private final static String _ERROR_METHOD = "ErrorWhileExecutingMethod";
    private final static String _ERROR_XML    = "InvalidRequestXMLFormat";


    /*********************************************************************************************
     * getRequestDataElement
     * 
     * @param   request
     * @return  Vector  -> Vector with the descendant elements.
     * @throws  CenBusinessRuleException
     */
    private static Vector getRequestDataElement(Request request) throws CenBusinessRuleException {
        ICenManCalLabModificacionRequest.Global.Elements.Element data;
        long lCount;
        Vector vReturn = null;
        // A null request yields null; getRequestElements treats that as no records to update.
        if (request != null) {
            try {
                vReturn = new Vector();

                // Requests
                ICenManRPAperturaOfertasUpdateRequest rqCenManCalLabModificacionRequest = null;
                ICenManRPAperturaOfertasUpdateRequest.Datos rqDatos = null;

                // validate mandatories
                rqCenManCalLabModificacionRequest = (ICenManRPAperturaOfertasUpdateRequest) request;
                // Mandatory fields are checked before getDatos, so missing or badly formatted
                // values become format errors here.
                rqCenManCalLabModificacionRequest.validateMandatoryFields();

                // get hijos
                rqDatos = rqCenManCalLabModificacionRequest.getDatos();
                // Only the one Datos block is added, so a non-null request always gives a
                // single-element vector.
                vReturn.addElement(rqDatos);
            }
            catch (MissingMandatoryFieldException e) {
                // All three validation exceptions are reported the same way under the XML-format
                // key.
                throw Exception_helper.convertToCenBusinessRuleException(e,
                        -100,
                        _ERROR_XML, _ERROR_XML);
            } 
            catch (InvalidValueFormatException e) {
                throw Exception_helper.convertToCenBusinessRuleException(e,
                        -100,
                        _ERROR_XML, _ERROR_XML);
            } 
            catch (InvalidRequest e) {
                throw Exception_helper.convertToCenBusinessRuleException(e,
                        -100,
                        _ERROR_XML, _ERROR_XML);
            }
        }
        return vReturn;
    }

    /*********************************************************************************************
     * getRequestElements
     * 
     * @param   request
     * @return  Vector -> Item elements.
     * @throws  CenBusinessRuleException 
     */
    private static Vector getRequestElements(Request request)
    throws CenBusinessRuleException {
        ICenManRPAperturaOfertasUpdateRequest.Datos rqData = null;
        long lIdRevision = 0;
        long lOptimistLock = 0;

        Vector vCamposObligatorios = null;
        Vector vAux = null;
        Iterator iterator = null;

        // Entities.
        CenmanRpAperturaOfertas pCenmanRpAperturaOfertas = null;

        try {
            // With no request the iterator is empty, so executeBusiness updates nothing and
            // commits an empty transaction.
            vAux = getRequestDataElement(request);
            if (vAux != null) {
                iterator = vAux.iterator();
            }
            else {
                iterator = (new Vector()).iterator();
            }
            vCamposObligatorios = new Vector();

            while (iterator.hasNext()) {
                // Entity creation.
                pCenmanRpAperturaOfertas = new CenmanRpAperturaOfertas();

                rqData = (ICenManRPAperturaOfertasUpdateRequest.Datos) iterator.next();

                // Get request element values.
                lIdRevision = rqData.getIdOferta();
                lOptimistLock = rqData.getOptimistLock();

                // Set the values to the entity.
                pCenmanRpAperturaOfertas.setIdOferta(lIdRevision);
                // The client's optimist lock is kept here so executeBusiness can apply it to the
                // record it reads.
                pCenmanRpAperturaOfertas.setOptimistLock(lOptimistLock);

                // Anyado a la coleccion.
                vCamposObligatorios.addElement(pCenmanRpAperturaOfertas);
            }
            // Return.
            return vCamposObligatorios;
        }
        catch (InvalidRequest e) {
            // Request-read failures from the Datos getters are reported under the XML-format key.
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100, _ERROR_XML,
                    _ERROR_XML);
        }
    }

    /*********************************************************************************************
     * obtainResult
     * 
     * @param   vResult
     * @return  CenManRPAperturaOfertasUpdateResultDOMImpl
     * @throws  CenBusinessRuleException
     ********/
    private static CenManRPAperturaOfertasUpdateResultDOMImpl obtainResult(Vector vResult)
    throws CenBusinessRuleException {
        Iterator iterator = null;

        try {
            // Recupero los items del resultType.
            iterator = vResult.iterator();

            // Creo el result.
            ICenManRPAperturaOfertasUpdateResult.Datos rsDatos = new ICenManRPAperturaOfertasUpdateResult.Datos();

            // Recupero el result.
            CenManRPAperturaOfertasUpdateResultDOMImpl result = new CenManRPAperturaOfertasUpdateResultDOMImpl();

            // Every entity writes into the same Datos, so it ends with the last entity's values.
            // With the single-element input above, that is the one updated record.
            while (iterator.hasNext()) {
                CenmanRpAperturaOfertas pCenmanRpAperturaOfertasAux = (CenmanRpAperturaOfertas) iterator
                .next();

                // Recupero las entities.
                long loIdRevision = pCenmanRpAperturaOfertasAux.getIdOferta();
                // The reported lock is whatever the entity holds after update, starting from the
                // client's value set before the call.
                long loOptimistLock = pCenmanRpAperturaOfertasAux.getOptimistLock();

                // Generate result
                rsDatos.setIdOferta(new Long(loIdRevision));
                rsDatos.setOptimistLock(new Long(loOptimistLock));
            }

            // Seteo los Datos en el Result.
            result.setDatos(rsDatos);

            // Lo devuelvo.
            return result;
        }
        catch (InvalidResult e) {
            // Failures setting result fields are reported under the XML-format key.
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100, _ERROR_XML,
                    _ERROR_XML);
        }
    }
}
