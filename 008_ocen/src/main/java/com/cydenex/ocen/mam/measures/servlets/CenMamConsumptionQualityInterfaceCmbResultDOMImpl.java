/*
 * Builds an outgoing ICenMamConsumptionQualityInterfaceCmbResult as XML. initialize pairs a fresh
 * __CenMamConsumptionQualityInterfaceCmb__ with a StructureArrangerDOMImpl aimed at the document's
 * root element. Each session setter first updates the base ResultDOMImpl, then rebuilds the
 * session held in mainObject with only that one field replaced, so both copies stay in step.
 * setGlobal stores the payload in mainObject, and validateMandatoryFields checks it through the
 * same arranger.
 */
package com.cydenex.ocen.mam.measures.servlets;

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

public class CenMamConsumptionQualityInterfaceCmbResultDOMImpl extends ResultDOMImpl implements ICenMamConsumptionQualityInterfaceCmbResult {
    private __CenMamConsumptionQualityInterfaceCmb__ mainObject;

    public CenMamConsumptionQualityInterfaceCmbResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }

    public CenMamConsumptionQualityInterfaceCmbResultDOMImpl(Document d) throws InvalidResult {
        super(d);
        initialize();
    }

    public final void setDocument(Document d) {
        super.setDocument(d);
        initialize();
    }

    /**
     * Runs again on setDocument with a new mainObject, so a session or global set earlier is not
     * carried into the new document.
     */
    private void initialize() {
        mainObject = new __CenMamConsumptionQualityInterfaceCmb__();
        StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arr);
        arr.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * The session is rebuilt through its constructor: user, country, profile, method, session id,
     * authority id and IP address are read from the current session, and only the language is new.
     * The base class is updated first, so if it throws InvalidResult the stored session stays
     * unchanged.
     */
    public void setLanguage(Language language) throws InvalidResult {
        super.setLanguage(language);
        mainObject.writeSession(
                new Session(
                        mainObject.readSession().getUser(),
                        mainObject.readSession().getCountry(),
                        language,
                        mainObject.readSession().getProfile(),
                        mainObject.readSession().getMethod(),
                        mainObject.readSession().getSessionId(),
                        mainObject.readSession().getSessionAuthorityId(),
                        mainObject.readSession().getIPAddress()));
    }

    /**
     * Same rebuild as setLanguage, replacing only the country and keeping the other seven fields.
     */
    public void setCountry(Country country) throws InvalidResult {
        super.setCountry(country);
        mainObject.writeSession(
                new Session(
                        mainObject.readSession().getUser(),
                        country,
                        mainObject.readSession().getLanguage(),
                        mainObject.readSession().getProfile(),
                        mainObject.readSession().getMethod(),
                        mainObject.readSession().getSessionId(),
                        mainObject.readSession().getSessionAuthorityId(),
                        mainObject.readSession().getIPAddress()));
    }

    /**
     * Same rebuild, replacing only the method.
     */
    public void setMethod(Method method) throws InvalidResult {
        super.setMethod(method);
        mainObject.writeSession(
                new Session(
                        mainObject.readSession().getUser(),
                        mainObject.readSession().getCountry(),
                        mainObject.readSession().getLanguage(),
                        mainObject.readSession().getProfile(),
                        method,
                        mainObject.readSession().getSessionId(),
                        mainObject.readSession().getSessionAuthorityId(),
                        mainObject.readSession().getIPAddress()));
    }

    /**
     * Same rebuild, replacing only the user; the other seven fields come from the current session.
     */
    public void setUser(User user) throws InvalidResult {
        super.setUser(user);
        mainObject.writeSession(
                new Session(
                        user,
                        mainObject.readSession().getCountry(),
                        mainObject.readSession().getLanguage(),
                        mainObject.readSession().getProfile(),
                        mainObject.readSession().getMethod(),
                        mainObject.readSession().getSessionId(),
                        mainObject.readSession().getSessionAuthorityId(),
                        mainObject.readSession().getIPAddress()));
    }

    /**
     * Same rebuild, replacing only the profile.
     */
    public void setProfile(Profile profile) throws InvalidResult {
        super.setProfile(profile);
        mainObject.writeSession(
                new Session(
                        mainObject.readSession().getUser(),
                        mainObject.readSession().getCountry(),
                        mainObject.readSession().getLanguage(),
                        profile,
                        mainObject.readSession().getMethod(),
                        mainObject.readSession().getSessionId(),
                        mainObject.readSession().getSessionAuthorityId(),
                        mainObject.readSession().getIPAddress()));
    }

    /**
     * Same rebuild, replacing only the session id.
     */
    public void setSessionId(String sessionId) throws InvalidResult {
        super.setSessionId(sessionId);
        mainObject.writeSession(
                new Session(
                        mainObject.readSession().getUser(),
                        mainObject.readSession().getCountry(),
                        mainObject.readSession().getLanguage(),
                        mainObject.readSession().getProfile(),
                        mainObject.readSession().getMethod(),
                        sessionId,
                        mainObject.readSession().getSessionAuthorityId(),
                        mainObject.readSession().getIPAddress()));
    }

    /**
     * Same rebuild, replacing only the session authority id; the IP address is still copied from
     * the current session.
     */
    public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
        super.setSessionAuthorityId(sessionAuthorityId);
        mainObject.writeSession(
                new Session(
                        mainObject.readSession().getUser(),
                        mainObject.readSession().getCountry(),
                        mainObject.readSession().getLanguage(),
                        mainObject.readSession().getProfile(),
                        mainObject.readSession().getMethod(),
                        mainObject.readSession().getSessionId(),
                        sessionAuthorityId,
                        mainObject.readSession().getIPAddress()));
    }

    /**
     * Validates through the arranger stored by initialize, so it checks what was set since the
     * last document change.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        StructureArrangerDOMImpl arr = (StructureArrangerDOMImpl) mainObject.readArranger();
        arr.validateTopMostStruct();
    }

/**
 * Stores the global part in mainObject only; unlike the session setters, the base ResultDOMImpl is
 * not touched here.
 */
public void setGlobal(Global myGlobal) throws InvalidResult {
        mainObject.setGlobal(myGlobal);
    }
}
