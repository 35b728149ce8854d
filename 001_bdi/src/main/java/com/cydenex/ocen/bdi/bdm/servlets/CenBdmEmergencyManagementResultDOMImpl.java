/*
 * Builds an emergency-management result on a DOM document. initialize binds a fresh structure to
 * the root element through an arranger, and setGlobal stores the payload there. Seven session
 * setters first update the base result. They then rebuild the structure's Session with only that
 * one field changed, so the base result and the structure carry the same session values.
 * validateMandatoryFields checks the structure through the arranger saved during initialize.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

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

public class CenBdmEmergencyManagementResultDOMImpl extends ResultDOMImpl implements ICenBdmEmergencyManagementResult {

    /**
     * Recreated by every initialize call, so both its payload and its session are reset whenever
     * setDocument is called.
     */
    private ICenBdmEmergencyManagementResult.__CenBdmEmergencyManagement__ mainObject;

    /**
     * initialize reads getDocument().getDocumentElement(), so this constructor relies on the
     * implicit superclass constructor having provided a document.
     */
    public CenBdmEmergencyManagementResultDOMImpl() throws InvalidResult {
        initialize();
    }

    public CenBdmEmergencyManagementResultDOMImpl(Document xmlDocument) throws InvalidResult {
        super(xmlDocument);
        initialize();
    }

    public final void setDocument(Document xmlDocument) {
        // Must come before initialize, which binds the new structure to this document's root
        // element.
        super.setDocument(xmlDocument);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenBdmEmergencyManagementResult.__CenBdmEmergencyManagement__();
        StructureArrangerDOMImpl arranger;
        arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        // Unlike the request classes, a result binds the root element as its source node instead
        // of filling from it.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void setLanguage(Language language)  throws InvalidResult {
        // The super call runs first: if it throws InvalidResult, the structure's session is left
        // unchanged. A new Session is then built from the current one with only the language
        // replaced, since the fields are passed to the constructor positionally.
        super.setLanguage(language);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().getCountry(),
                                            language,
                                            mainObject.readSession().getProfile(),
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().getSessionId(),
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress()));
    }

    public void setCountry(Country country)  throws InvalidResult {
        // Same pattern, replacing the second argument: after setCountry(c) the session becomes
        // (user, c, language, profile, method, session id, authority id, IP address).
        super.setCountry(country);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            country,
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().getProfile(),
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().getSessionId(),
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress()));
    }

    public void setMethod(Method method)  throws InvalidResult {
        // The method is the fifth constructor argument; the other seven are read back from the
        // current session.
        super.setMethod(method);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().getProfile(),
                                            method,
                                            mainObject.readSession().getSessionId(),
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress()));
    }

    public void setUser(User user)  throws InvalidResult {
        // The user is the first argument; country through IP address are copied unchanged.
        super.setUser(user);
        mainObject.writeSession(new Session(user,
                                            mainObject.readSession().getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().getProfile(),
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().getSessionId(),
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress()));
    }

    public void setProfile(Profile profile)  throws InvalidResult {
        // The profile goes in fourth position; the rest is copied.
        super.setProfile(profile);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            profile,
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().getSessionId(),
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress()));
    }

    public void setSessionId(String sessionId)  throws InvalidResult {
        // Only the session id changes; the authority id and IP address are carried over.
        super.setSessionId(sessionId);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().getProfile(),
                                            mainObject.readSession().getMethod(),
                                            sessionId,
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress()));
    }

    public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
        // None of the seven setters changes the IP address; it is only ever copied from the
        // existing session.
        super.setSessionAuthorityId(sessionAuthorityId);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().getProfile(),
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().getSessionId(),
                                            sessionAuthorityId,
                                            mainObject.readSession().getIPAddress()));
    }

    /**
     * Reads back the arranger stored by initialize; the cast holds because initialize always
     * stores a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
        arranger.validateTopMostStruct();
    }

    /**
     * Stored only in the structure; unlike the session setters, nothing is passed to the
     * superclass.
     */
    public void setGlobal(ICenBdmEmergencyManagementResult.Global myGlobal)  throws InvalidResult {
        mainObject.setGlobal(myGlobal);
    }

}
