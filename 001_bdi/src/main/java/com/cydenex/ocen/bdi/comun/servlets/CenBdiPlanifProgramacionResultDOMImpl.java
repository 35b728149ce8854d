/*
 * Builds a result document by writing values into a generated structure object instead of editing
 * the DOM directly. initialize creates mainObject, wires a StructureArrangerDOMImpl into it and
 * binds the arranger to the document's root element. addFecha and removeFecha change a list of
 * dates held by that structure. Each session setter updates the inherited result state first, then
 * stores in mainObject a new Session copied from its current one with one value replaced.
 * setDocument reruns initialize, so dates and session changes made on the old structure are lost.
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

import java.util.Date;

import org.w3c.dom.Document;

/**
 * The date methods only delegate, and the session setters all follow the same super-then-rebuild
 * pattern.
 */
public class CenBdiPlanifProgramacionResultDOMImpl extends ResultDOMImpl implements ICenBdiPlanifProgramacionResult {

    /**
     * A new instance is created on each initialize, so it always matches the current document.
     */
    private __CenBdiPlanifProgramacion__ mainObject;

    public CenBdiPlanifProgramacionResultDOMImpl() throws InvalidResult {
        // initialize reads getDocument() immediately, so the inherited no-arg constructor must
        // already have set a document, or a NullPointerException follows.
        initialize();
    }

    public CenBdiPlanifProgramacionResultDOMImpl(Document theDocument) throws InvalidResult {
        super(theDocument);
        // Runs once super has stored theDocument, binding the arranger to that document's root
        // element.
        initialize();
    }

    /**
     * @see isf.servlets.ResultDOMImpl#setDocument(org.w3c.dom.Document)
     */
    public final void setDocument(Document theDocument) {
        super.setDocument(theDocument);
        // setDocument is final so rebinding cannot be bypassed; the previous mainObject and any
        // dates added to it are discarded.
        initialize();
    }

    /**
     * Initializes the object.
     */
    private void initialize() {
        mainObject = new __CenBdiPlanifProgramacion__();
        // Registering the arranger inside mainObject lets validateMandatoryFields reach it later
        // through readArranger.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        // Binds to the existing root element with setSourceNode rather than filling from it, as a
        // result is written, not parsed.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * @throws InvalidResult
     * @see isf.servlets.ResultDOMImpl#setLanguage(Language)
     */
    public void setLanguage(Language theLanguage) throws InvalidResult {
        // If the inherited setter throws InvalidResult, the session in mainObject is left as it
        // was.
        super.setLanguage(theLanguage);
        // Builds a new Session from user, country, language, profile, method, session id, session
        // authority id and IP address, with only the language slot replaced.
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
        // Same rebuild, with the country slot replaced.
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
        // Same rebuild, with the method slot replaced.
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
        // Same rebuild, with the user slot replaced.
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
        // Same rebuild, with the profile slot replaced.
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
        // Same rebuild, with the session id slot replaced.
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
        // Same rebuild, with the authority id replaced; the IP address is copied unchanged by
        // every setter here.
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

    public void addFecha(Date myFecha) throws InvalidResult {
        // Forwards the Date reference, including null, without copying or checking it.
        mainObject.addFecha(myFecha);
    }

    public void removeFecha(int theIndex) throws InvalidResult {
        // theIndex is forwarded untouched; no range check happens here, so an out-of-range index
        // is handled, or rejected, by mainObject.
        mainObject.removeFecha(theIndex);
    }
}
