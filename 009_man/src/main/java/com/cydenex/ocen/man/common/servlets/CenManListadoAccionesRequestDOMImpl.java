/*
 * Parses an incoming XML request into a __CenManListadoAcciones__ holder and attaches the caller's
 * active session to it. Construction and setDocument build a fresh holder, fill it from the
 * document root through a StructureArrangerDOMImpl, and then write a Session copied from
 * getActiveSession. Each field has a getter that reads the holder and an exists method that turns
 * an InvalidRequest into false, so callers can probe optional fields without catching exceptions.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManListadoAccionesRequestDOMImpl extends RequestDOMImp implements ICenManListadoAccionesRequest {

    private __CenManListadoAcciones__ mainObject;

    public CenManListadoAccionesRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }

    /**
     * Final, and it rebuilds both the holder and its session, so nothing from the previous
     * document is kept.
     */
    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize() {
        mainObject = new __CenManListadoAcciones__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
            // This step runs only after the fill succeeds. The new Session receives eight values
            // from the active session, passed in this constructor order.
            Request.ActiveSession as = getActiveSession();
            mainObject.writeSession(new Session(as.getUser(), as.getCountry(), as.getLanguage(), as.getProfile(), as.getMethod(), as.getSessionId(), as.getSessionAuthorityId(), as.getIPAddress()));
        } catch (InvalidValueFormatException e) {
            throw new RuntimeException(e);
        } catch (InvalidRequest e) {
            throw new RuntimeException(e);
        }
    }


    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public int getContador() throws InvalidRequest {
        return mainObject.getContador();
    }

    /**
     * Only an InvalidRequest counts as absent. Because the value is a primitive int, any returned
     * number, including zero, counts as present.
     */
    public boolean existsContador() {
        try {
            getContador();
        } catch (InvalidRequest e) {
            return false;
        }
        return true;
    }

    public String getEmpresa() throws InvalidRequest {
        return mainObject.getEmpresa();
    }

    /**
     * A field counts as present only when the getter neither throws InvalidRequest nor returns
     * null; the remaining exists methods follow the same rule.
     */
    public boolean existsEmpresa() {
        try {
            return getEmpresa() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

    public String getUsuario() throws InvalidRequest {
        return mainObject.getUsuario();
    }

    public boolean existsUsuario() {
        try {
            return getUsuario() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

    public String getLang() throws InvalidRequest {
        return mainObject.getLang();
    }

    public boolean existsLang() {
        try {
            return getLang() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

    public String getTipRegistro() throws InvalidRequest {
        return mainObject.getTipRegistro();
    }

    public boolean existsTipRegistro() {
        try {
            return getTipRegistro() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

    public String getState() throws InvalidRequest {
        return mainObject.getState();
    }

    public boolean existsState() {
        try {
            return getState() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

}
