/*
 * Builds a result document by writing values into a generated structure object instead of editing
 * the DOM directly. initialize creates mainObject, wires a StructureArrangerDOMImpl into it and
 * binds the arranger to the document's root element. setKeySession, setEstado and setResultadoHilo
 * only hand their values to mainObject. Each session setter first updates the inherited result
 * state, then gives mainObject a new Session copied from its current one with one value replaced,
 * keeping the two in step. setDocument reruns initialize, so values set on the earlier structure
 * are dropped.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.User;

import org.w3c.dom.Document;

/**
 * The three value setters only delegate, and every session setter follows the same
 * super-then-rebuild pattern.
 */
public class CenBdiPlantillaCargaOnlineServiceResultDOMImpl extends ResultDOMImpl implements ICenBdiPlantillaCargaOnlineServiceResult {

    /**
     * Replaced on each initialize; it holds both the result values and this class's session copy.
     */
    private __CenBdiPlantillaCargaOnlineService__ mainObject;

    public CenBdiPlantillaCargaOnlineServiceResultDOMImpl() throws InvalidResult {
        // initialize dereferences getDocument() straight away, so the inherited no-arg constructor
        // must already provide a document, or a NullPointerException is thrown.
        initialize();
    }

    public CenBdiPlantillaCargaOnlineServiceResultDOMImpl(Document theDocument) throws InvalidResult {
        super(theDocument);
        // Runs after super has stored theDocument, so the arranger is bound to that document's
        // root element.
        initialize();
    }

    /**
     * @see isf.servlets.ResultDOMImpl#setDocument(org.w3c.dom.Document)
     */
    public final void setDocument(Document theDocument) {
        // setDocument is final, so no subclass can change the document without reinitializing,
        // which discards the previous mainObject and its values.
        super.setDocument(theDocument);
        // Without this call mainObject would stay bound to the old document's root element.
        initialize();
    }

    /**
     * Initializes the object.
     */
    private void initialize() {
        mainObject = new __CenBdiPlantillaCargaOnlineService__();
        // The arranger is stored in mainObject so validateMandatoryFields can get it back with
        // readArranger and cast it.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        // Binds to the existing root element with setSourceNode rather than parsing it, as a
        // result is filled in rather than read.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * @throws InvalidResult
     * @see isf.servlets.ResultDOMImpl#setLanguage(Language)
     */
    public void setLanguage(Language theLanguage) throws InvalidResult {
        // The inherited setter runs first; if it throws InvalidResult, mainObject's session is not
        // touched.
        super.setLanguage(theLanguage);
        // A new Session is built from user, country, language, profile, method, session id,
        // session authority id and IP address, with only the language slot taking the new value.
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), theLanguage, mainObject.readSession().getProfile(),
                mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(),
                mainObject.readSession().getIPAddress()));
    }

    /**
     * @throws InvalidResult
     * @see isf.servlets.ResultDOMImpl#setCountry(isf.servlets.Country)
     */
    public void setCountry(Country theCountry) throws InvalidResult {
        super.setCountry(theCountry);
        // Same rebuild, with theCountry as the second argument.
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), theCountry, mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(),
                mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(),
                mainObject.readSession().getIPAddress()));
    }

    /**
     * @throws InvalidResult
     * @see isf.servlets.ResultDOMImpl#setMethod(isf.servlets.Method)
     */
    public void setMethod(Method theMethod) throws InvalidResult {
        super.setMethod(theMethod);
        // Same rebuild, with theMethod as the fifth argument.
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(),
                mainObject.readSession().getProfile(), theMethod, mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(),
                mainObject.readSession().getIPAddress()));
    }

    /**
     * @throws InvalidResult
     * @see isf.servlets.ResultDOMImpl#setUser(isf.servlets.User)
     */
    public void setUser(User theUser) throws InvalidResult {
        super.setUser(theUser);
        // Same rebuild, with theUser as the first argument.
        mainObject.writeSession(new Session(theUser, mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(),
                mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(),
                mainObject.readSession().getIPAddress()));
    }

    /**
     * @throws InvalidResult
     * @see isf.servlets.ResultDOMImpl#setProfile(isf.servlets.Profile)
     */
    public void setProfile(Profile theProfile) throws InvalidResult {
        super.setProfile(theProfile);
        // Same rebuild, with theProfile as the fourth argument.
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(),
                theProfile, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(),
                mainObject.readSession().getIPAddress()));
    }

    /**
     * @throws InvalidResult
     * @see isf.servlets.ResultDOMImpl#setSessionId(String)
     */
    public void setSessionId(String theSessionId) throws InvalidResult {
        super.setSessionId(theSessionId);
        // Same rebuild, with theSessionId as the sixth argument.
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(),
                mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), theSessionId, mainObject.readSession().getSessionAuthorityId(),
                mainObject.readSession().getIPAddress()));
    }

    /**
     * @throws InvalidResult
     * @see isf.servlets.ResultDOMImpl#setSessionAuthorityId(String)
     */
    public void setSessionAuthorityId(String theSessionAuthorityId) throws InvalidResult {
        super.setSessionAuthorityId(theSessionAuthorityId);
        // Same rebuild, with theSessionAuthorityId as the seventh argument; no setter here
        // replaces the IP address.
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(),
                mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), theSessionAuthorityId,
                mainObject.readSession().getIPAddress()));
    }

    /**
     * Validates the mandatory fields of the top-most structure.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public void setKeySession(String myKeySession) throws InvalidResult {
        // Passes the String through unchanged, null or empty included.
        mainObject.setKeySession(myKeySession);
    }

    public void setEstado(Long myEstado) throws InvalidResult {
        // Passes the Long through unchanged, including null.
        mainObject.setEstado(myEstado);
    }

    public void setResultadoHilo(String myResultadoHilo) throws InvalidResult {
        // Passes the String through unchanged; this class does no checking of its own.
        mainObject.setResultadoHilo(myResultadoHilo);
    }
}
