/*
 * Reads a request document into a generated structure object and exposes its five fields through
 * paired getter and exists methods. initialize creates mainObject, lets a StructureArrangerDOMImpl
 * fill it from the document's root element, then copies the request's active session into it.
 * Checked format or request errors during that setup surface as RuntimeException. setDocument
 * repeats the whole setup and replaces the previous structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class CenBdiPlanifProgramacionRequestDOMImpl extends RequestDOMImp implements ICenBdiPlanifProgramacionRequest {

    /**
     * Rebuilt on every initialize; every getter reads from the structure filled from the current
     * document.
     */
    private __CenBdiPlanifProgramacion__ mainObject;

    public CenBdiPlanifProgramacionRequestDOMImpl(Document theDocument) {
        super(theDocument);
        initialize();
    }

    /**
     * @see isf.servlets.RequestDOMImp#setDocument(org.w3c.dom.Document)
     */
    public final void setDocument(Document theDocument) {
        super.setDocument(theDocument);
        // setDocument is final, so a subclass cannot skip re-reading; the new document is fully
        // parsed before this returns.
        initialize();
    }

    /**
     * Initializes the object.
     */
    private void initialize() {
        mainObject = new __CenBdiPlanifProgramacion__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            // Parsing happens here, during construction, so an InvalidValueFormatException from
            // the document is caught below rather than on a later get.
            arranger.fillFromNode(getDocument().getDocumentElement());

            // Initializes mainObject's active session
            Request.ActiveSession activeSession = getActiveSession();
            // All eight values of the active session are copied into a new Session, so mainObject
            // holds its own Session object.
            mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
        } catch (InvalidValueFormatException e) {
            // Wrapping keeps the constructor and setDocument free of checked exceptions; the
            // original exception is kept as the cause.
            throw new RuntimeException(e);
        } catch (InvalidRequest e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Validates the mandatory fields of the top-most structure.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public ICenBdiPlanifProgramacionRequest.Dias getDias() throws InvalidRequest {
        return mainObject.getDias();
    }

    public boolean existsDias() {
        try {
            // Returns false both when the value is null and when reading it throws InvalidRequest,
            // so a caller cannot tell a missing value from an unreadable one.
            return getDias() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

    public Date getFechaInicio() throws InvalidRequest {
        return mainObject.getFechaInicio();
    }

    public boolean existsFechaInicio() {
        try {
            // Same null-or-failure rule as existsDias.
            return getFechaInicio() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

    public Date getFechaFin() throws InvalidRequest {
        return mainObject.getFechaFin();
    }

    public boolean existsFechaFin() {
        try {
            // Same rule: null or InvalidRequest both give false.
            return getFechaFin() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

    public Long getRepetirCada() throws InvalidRequest {
        return mainObject.getRepetirCada();
    }

    public boolean existsRepetirCada() {
        try {
            // Same rule: a null Long or a read failure gives false.
            return getRepetirCada() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

    public Long getPeriodicidad() throws InvalidRequest {
        return mainObject.getPeriodicidad();
    }

    public boolean existsPeriodicidad() {
        try {
            // Same rule as the other exists methods.
            return getPeriodicidad() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }
}
