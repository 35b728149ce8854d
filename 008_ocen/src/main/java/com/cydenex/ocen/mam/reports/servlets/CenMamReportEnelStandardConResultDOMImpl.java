/*
 * Exposes a DOM document as the result of the standard-con report. Each constructor and
 * setDocument run initialize, which creates a fresh main structure object and attaches a
 * StructureArrangerDOMImpl to the document's root element. Session setters update the superclass
 * first, then write a rebuilt Session into the main object that copies every field of the current
 * one except the changed value. validateMandatoryFields and setGlobalReport act on whichever main
 * object the latest initialize created, so setDocument starts over with a new, empty one.
 */
package com.cydenex.ocen.mam.reports.servlets;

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

public class CenMamReportEnelStandardConResultDOMImpl
        extends ResultDOMImpl implements ICenMamReportEnelStandardConResult{
    /**
     * Holds the report structure and session for this result; it is replaced on every initialize
     * call, so it always belongs to the current document.
     */
    private ICenMamReportEnelStandardConResult.__CenMamReportEnelStandardCon__ mainObject;

    /**
     * The superclass constructor runs implicitly first, and initialize needs getDocument() to
     * return a document with a root element by then.
     */
    public CenMamReportEnelStandardConResultDOMImpl() throws InvalidResult {
        initialize();
    }

    public CenMamReportEnelStandardConResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    /**
     * Rebinds the main object and arranger to the new root element; being final, no subclass can
     * override it and skip that rebinding.
     */
    @Override
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenMamReportEnelStandardConResult.__CenMamReportEnelStandardCon__();

        // The arranger is registered with the main object before its source node is set, so
        // readArranger later returns this same instance.
        StructureArrangerDOMImpl arranger =
            new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        // Unlike the request classes, which call fillFromNode, the result side only sets the root
        // element as the arranger's source node.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * The Session is replaced, not mutated: for a stored session (u, c, oldLang, p, m, id, auth,
     * ip), setLanguage(x) writes (u, c, x, p, m, id, auth, ip). A session must already be stored,
     * since every other field is read through readSession().
     */
    public void setLanguage(Language language) throws InvalidResult {
        super.setLanguage(language);
        mainObject.writeSession(
                        new Session(mainObject.readSession().getUser(),
                                    mainObject.readSession().getCountry(),
                                    language,
                                    mainObject.readSession().getProfile(),
                                    mainObject.readSession().getMethod(),
                                    mainObject.readSession().getSessionId(),
                                    mainObject.readSession().getSessionAuthorityId(),
                                    mainObject.readSession().getIPAddress()));
    }

    /**
     * Country is the second constructor argument; the other seven values come from the stored
     * session.
     */
    public void setCountry(Country country) throws InvalidResult {
        super.setCountry(country);
        mainObject.writeSession(
                        new Session(mainObject.readSession().getUser(),
                                    country,
                                    mainObject.readSession().getLanguage(),
                                    mainObject.readSession().getProfile(),
                                    mainObject.readSession().getMethod(),
                                    mainObject.readSession().getSessionId(),
                                    mainObject.readSession().getSessionAuthorityId(),
                                    mainObject.readSession().getIPAddress()));
    }

    /**
     * Method sits in fifth position, after profile; matching the Session constructor's argument
     * order is what keeps the other fields in place.
     */
    public void setMethod(Method method) throws InvalidResult {
        super.setMethod(method);
        mainObject.writeSession(
                        new Session(mainObject.readSession().getUser(),
                                    mainObject.readSession().getCountry(),
                                    mainObject.readSession().getLanguage(),
                                    mainObject.readSession().getProfile(),
                                    method,
                                    mainObject.readSession().getSessionId(),
                                    mainObject.readSession().getSessionAuthorityId(),
                                    mainObject.readSession().getIPAddress()));
    }

    /**
     * Only the user, the first constructor argument, comes from the caller.
     */
    public void setUser(User user) throws InvalidResult {
        super.setUser(user);
        mainObject.writeSession(
                        new Session(user,
                                    mainObject.readSession().getCountry(),
                                    mainObject.readSession().getLanguage(),
                                    mainObject.readSession().getProfile(),
                                    mainObject.readSession().getMethod(),
                                    mainObject.readSession().getSessionId(),
                                    mainObject.readSession().getSessionAuthorityId(),
                                    mainObject.readSession().getIPAddress()));
    }

    /**
     * Same copy-and-replace step, with the profile in fourth position.
     */
    public void setProfile(Profile profile) throws InvalidResult {
        super.setProfile(profile);
        mainObject.writeSession(
                        new Session(mainObject.readSession().getUser(),
                                    mainObject.readSession().getCountry(),
                                    mainObject.readSession().getLanguage(),
                                    profile,
                                    mainObject.readSession().getMethod(),
                                    mainObject.readSession().getSessionId(),
                                    mainObject.readSession().getSessionAuthorityId(),
                                    mainObject.readSession().getIPAddress()));
    }

    /**
     * The session id is sixth; the IP address has no setter here and is always carried over from
     * the stored session.
     */
    public void setSessionId(String sessionId) throws InvalidResult {
        super.setSessionId(sessionId);
        mainObject.writeSession(
                        new Session(mainObject.readSession().getUser(),
                                    mainObject.readSession().getCountry(),
                                    mainObject.readSession().getLanguage(),
                                    mainObject.readSession().getProfile(),
                                    mainObject.readSession().getMethod(),
                                    sessionId,
                                    mainObject.readSession().getSessionAuthorityId(),
                                    mainObject.readSession().getIPAddress()));
    }

    /**
     * The authority id is the seventh argument, between the session id and the IP address.
     */
    public void setSessionAuthorityId(String sessionAuthorityId) throws
            InvalidResult {
        super.setSessionAuthorityId(sessionAuthorityId);
        mainObject.writeSession(
                        new Session(mainObject.readSession().getUser(),
                                    mainObject.readSession().getCountry(),
                                    mainObject.readSession().getLanguage(),
                                    mainObject.readSession().getProfile(),
                                    mainObject.readSession().getMethod(),
                                    mainObject.readSession().getSessionId(),
                                    sessionAuthorityId,
                                    mainObject.readSession().getIPAddress()));
    }


    /**
     * The cast holds because initialize always stores a StructureArrangerDOMImpl; missing or badly
     * formatted fields surface as the declared exceptions from validateTopMostStruct.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException,
            InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    /**
     * Stores the report section in the current main object only, with no superclass call or
     * session change; a later setDocument leaves it behind with the old object.
     */
    public void setGlobalReport(ICenMamReportEnelStandardConResult.GlobalReport myGlobalReport
    ) throws InvalidResult {
        mainObject.setGlobalReport(myGlobalReport);
    }
}
