/*
 * Creates new offer-opening records from an insert request. executeBusiness asks
 * getRequestElements for the requested offers, and getRequestElements takes the request's single
 * validated Datos block from getRequestDataElement. For each offer, a fresh entity gets a new id
 * over the request's connection, today's date for creation, opening and update, and the requesting
 * user as both updater and opener. It is then marked open and inserted. All inserts share one
 * connection and are committed together after the loop; obtainResult turns the inserted entities
 * into the response that getResult later hands back from the ExecuteObject.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.ICenManCalLabModificacionRequest;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpAperturaOfertas;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPAperturaOfertasInsertResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPAperturaOfertasInsertRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPAperturaOfertasInsertResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service that inserts in the database a new CenmanRpAperturaOfertas entity 
 * with the passed Id.
 */
public class CenManRpAperturaOfertasInsertService 
extends CenManStandardService {
    /*
     * This function inserts in the database a new CenmanRpAperturaOfertas 
     * entity with the passed Id.
     */
    protected void executeBusiness(ExecuteObject object)
    throws CenBusinessRuleException {
        Connection conn = null;
        CenmanRpAperturaOfertas pCenmanRpAperturaOfertas = null;
        CenmanRpAperturaOfertas pAperturaOfertas = null;

        CenManRPAperturaOfertasInsertResultDOMImpl result = null;
        ResourceBundle resourceBundle = null;

        Vector vNewRegisters;
        Vector vModifiedRegisters;
        Vector vDeletedRegistesrs;
        Vector vRegistersResult;

        Iterator INewRegisters;
        Iterator IModifiedRegisters;
        Iterator IDeletedRegisters;

        // Connection and bundle come from the ExecuteObject, so every insert below and the later
        // commit or rollback act on the same connection.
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

                // A new entity is built instead of reusing the request carrier, so the id and
                // every audit field are filled here and only the offer id comes from the client.
                pCenmanRpAperturaOfertas = new CenmanRpAperturaOfertas();

                // Cargo los datos con el server.
                pCenmanRpAperturaOfertas.newId(conn);
                pCenmanRpAperturaOfertas.setIdOferta(pAperturaOfertas.getIdOferta());

                // Update dates.
                pCenmanRpAperturaOfertas.setCreateDateExtended(new java.sql.Date(new java.util.Date()
                        .getTime()));
                pCenmanRpAperturaOfertas.setFecAperturaExtended(new java.sql.Date(new java.util.Date()
                        .getTime()));
                pCenmanRpAperturaOfertas.setUpdateDateExtended(new java.sql.Date(new java.util.Date()
                        .getTime()));
                // The update program is this class's fully qualified name, and both user fields
                // hold the request user's id converted to text.
                pCenmanRpAperturaOfertas.setUpdateProgram((this.getClass()).getName());
                pCenmanRpAperturaOfertas.setUpdateUser(""
                        + object.getRequest().getUser().getId());
                pCenmanRpAperturaOfertas.setUsuarioApertura("" + object.getRequest().
                        getUser().getId());
                // A new opening record is stored already open.
                pCenmanRpAperturaOfertas.setAbierta(true);

                // Inserto en la base de datos
                pCenmanRpAperturaOfertas.insert(conn);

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
            // The message is the bundle text for this key formatted with the class name, and
            // rollback runs before the exception is thrown.
            String KEY = "ErrorWhileOperatingDatabase";
            String MESSAGE = String_helper.format(object.getBundleValue(KEY),
                    this.getClass().getName());
            object.rollback();
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100, KEY, MESSAGE);
        } 
        catch (InvalidRequest e) {
            // An InvalidRequest raised inside the try, for example while reading the request user,
            // is rolled back and reported with the XML-format key as both key and message.
            object.rollback();
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100,
                    _ERROR_XML,
                    _ERROR_XML);
        }
    }

    /**
     * Returns what executeBusiness stored; the cast requires that object to be this service's
     * insert result type.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        CenManRPAperturaOfertasInsertResultDOMImpl result = null;

        result = (CenManRPAperturaOfertasInsertResultDOMImpl) object.getBusinessObject();

        return result;
    }

    private final static String _ERROR_METHOD = "ErrorWhileExecutingMethod";
    /**
     * Key used as both key and message for every request and result format error in this class.
     */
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
        // A null request yields null rather than an empty vector; getRequestElements turns that
        // into an empty iteration.
        if (request != null) {
            try {
                vReturn = new Vector();

                // Requests
                ICenManRPAperturaOfertasInsertRequest rqCenManCalLabModificacionRequest = null;
                ICenManRPAperturaOfertasInsertRequest.Datos rqDatos = null;

                // validate mandatories
                rqCenManCalLabModificacionRequest = (ICenManRPAperturaOfertasInsertRequest) request;
                // Validation runs before getDatos, so a missing or badly formatted field is
                // reported as a format error here and not later.
                rqCenManCalLabModificacionRequest.validateMandatoryFields();

                // get hijos
                rqDatos = rqCenManCalLabModificacionRequest.getDatos();
                // The request holds one Datos block, so for a non-null request the vector always
                // has exactly one element.
                vReturn.addElement(rqDatos);
            }
            catch (MissingMandatoryFieldException e) {
                // Missing fields, bad value formats and invalid requests are all reported the same
                // way, under the XML-format key.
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
        ICenManRPAperturaOfertasInsertRequest.Datos rqData = null;
        long lIdRevision = 0;
        long lOptimistLock = 0;

        Vector vCamposObligatorios = null;
        Vector vAux = null;
        Iterator iterator = null;

        // Entities.
        CenmanRpAperturaOfertas pCenmanRpAperturaOfertas = null;

        try {
            // With no request the iterator is empty, so executeBusiness inserts nothing and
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

                rqData = (ICenManRPAperturaOfertasInsertRequest.Datos) iterator.next();

                // Get request element values.
                lIdRevision = rqData.getIdOferta();
                lOptimistLock = rqData.getOptimistLock();

                // Set the values to the entity.
                pCenmanRpAperturaOfertas.setIdOferta(lIdRevision);

                // Anyado a la coleccion.
                vCamposObligatorios.addElement(pCenmanRpAperturaOfertas);
            }
            // Return.
            return vCamposObligatorios;
        }
        catch (InvalidRequest e) {
            // Wraps request-read failures from the Datos getters under the XML-format key.
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    -100, _ERROR_XML,
                    _ERROR_XML);
        }
    }

    /*********************************************************************************************
     * obtainResult
     * 
     * @param   vResult
     * @return  CenManRPAperturaOfertasInsertResultDOMImpl
     * @throws  CenBusinessRuleException
     ********/
    private static CenManRPAperturaOfertasInsertResultDOMImpl obtainResult(Vector vResult)
    throws CenBusinessRuleException {
        Iterator iterator = null;

        try {
            // Recupero los items del resultType.
            iterator = vResult.iterator();

            // Creo el result.
            ICenManRPAperturaOfertasInsertResult.Datos rsDatos = new ICenManRPAperturaOfertasInsertResult.Datos();

            // Recupero el result.
            CenManRPAperturaOfertasInsertResultDOMImpl result = new CenManRPAperturaOfertasInsertResultDOMImpl();

            // Every entity writes into the same Datos, so after the loop it holds the values of
            // the last one. With the single-element input built above, that is the one inserted
            // row.
            while (iterator.hasNext()) {
                CenmanRpAperturaOfertas pCenmanRpAperturaOfertasAux = (CenmanRpAperturaOfertas) iterator
                .next();

                // Recupero las entities.
                long loIdRevision = pCenmanRpAperturaOfertasAux.getIdOferta();
                // The lock value is whatever the entity holds after insert, because
                // executeBusiness never sets it.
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
