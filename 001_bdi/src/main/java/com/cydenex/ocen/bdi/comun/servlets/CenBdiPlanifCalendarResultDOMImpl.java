/*
 * Builds a result document by writing values into a generated structure object instead of editing
 * the DOM directly. initialize creates mainObject, attaches a StructureArrangerDOMImpl to it,
 * registers that arranger back into mainObject and binds it to the document's root element.
 * setBorrados and setInsertados only hand their values to mainObject. Each session setter first
 * updates the inherited result state, then gives mainObject a new Session that copies seven values
 * from its current one and replaces one, so both copies agree. setDocument reruns initialize,
 * which replaces mainObject, so values set on the old structure do not carry over.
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
 * The two Long setters pass their arguments on unchanged, null included; each session setter
 * follows the same super-then-rebuild pattern.
 */
public class CenBdiPlanifCalendarResultDOMImpl extends ResultDOMImpl implements ICenBdiPlanifCalendarResult {

    /**
     * Replaced as a whole on every initialize; the result values and the session copy kept by this
     * class both live here.
     */
    private __CenBdiPlanifCalendar__ mainObject;

    public CenBdiPlanifCalendarResultDOMImpl() throws InvalidResult {
        // initialize reads getDocument().getDocumentElement() at once, so the inherited no-arg
        // constructor must already have supplied a document, or this throws NullPointerException.
        initialize();
    }

    public CenBdiPlanifCalendarResultDOMImpl(Document theDocument) throws InvalidResult {
        super(theDocument);
        // Runs after super has stored theDocument, so the arranger is bound to this document's
        // root element.
        initialize();
    }

    /**
     * @see isf.servlets.ResultDOMImpl#setDocument(org.w3c.dom.Document)
     */
    public final void setDocument(Document theDocument) {
        super.setDocument(theDocument);
        // setDocument is final, so a subclass cannot swap the document without this rebinding; the
        // previous mainObject and everything set on it are dropped.
        initialize();
    }

    /**
     * Initializes the object.
     */
    private void initialize() {
        mainObject = new __CenBdiPlanifCalendar__();
        // The arranger is stored back into mainObject so validateMandatoryFields can fetch it with
        // readArranger and cast it to StructureArrangerDOMImpl.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        // Binds to the existing root element with setSourceNode, whereas the request classes call
        // fillFromNode.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * @throws InvalidResult
     * @see isf.servlets.ResultDOMImpl#setLanguage(Language)
     */
    public void setLanguage(Language theLanguage) throws InvalidResult {
        // The inherited setter runs first; if it throws InvalidResult, mainObject keeps its old
        // session.
        super.setLanguage(theLanguage);
        // The Session is rebuilt rather than changed in place; its eight arguments are user,
        // country, language, profile, method, session id, session authority id and IP address, and
        // only the language slot takes the new value.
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
        // Same rebuild, with theCountry in the second slot and the other seven values read from
        // the current session.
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
        // Same rebuild, with theMethod in the fifth slot.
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
        // Same rebuild, with theUser in the first slot.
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
        // Same rebuild, with theProfile in the fourth slot.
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
        // Same rebuild, with theSessionId in the sixth slot.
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
        // Same rebuild, with theSessionAuthorityId in the seventh slot; none of these setters
        // changes the IP address, so it is always copied over.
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

    public void setBorrados(Long myBorrados) throws InvalidResult {
        // Forwards the Long as is, including null; this class does no checking of its own.
        mainObject.setBorrados(myBorrados);
    }

    public void setInsertados(Long myInsertados) throws InvalidResult {
        // Same pass-through as setBorrados, with no conversion or null check.
        mainObject.setInsertados(myInsertados);
    }
}
