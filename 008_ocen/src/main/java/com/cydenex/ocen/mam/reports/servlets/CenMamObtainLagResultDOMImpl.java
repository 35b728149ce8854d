/*
 * Builds an outgoing XML result for the ObtainLag operation around a __CenMamObtainLag__ object.
 * initialize attaches a StructureArrangerDOMImpl to that object with the document element as its
 * source node, and setCenMamData stores the result data on the same object. The session setters
 * keep two copies in step. Each updates the inherited result header through super, then writes a
 * fresh Session into the main object that repeats the current values and swaps in the new one.
 * setDocument re-runs initialize, which starts a new main object and drops any data and session
 * written before.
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

/**
 * Implementación de ICenMamObtainLagResult.
 * 
 *
 */
public class CenMamObtainLagResultDOMImpl extends ResultDOMImpl implements ICenMamObtainLagResult {

    private ICenMamObtainLagResult.__CenMamObtainLag__ mainObject;

    /**
     * Both constructors run initialize after super, so the main object exists before any setter is
     * called.
     */
    public CenMamObtainLagResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }

    public CenMamObtainLagResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    /**
     * Re-running initialize discards the previous main object, so CenMamData and session values
     * must be set again after a document change.
     */
    @Override
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        this.mainObject = new __CenMamObtainLag__();
        // Unlike the request classes, the arranger is given the node through setSourceNode instead
        // of being filled from it, and no session is written here.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * Calls super first, so if it throws InvalidResult the main object's session stays as it was.
     * For example, setting language L turns Session(u, c, old, p, m, s, a, ip) into Session(u, c,
     * L, p, m, s, a, ip).
     */
    @Override
    public void setLanguage(Language language) throws InvalidResult {
        super.setLanguage(language);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession()
                .getCountry(), language, mainObject.readSession().getProfile(), mainObject.readSession().getMethod(),
                mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(),
                mainObject.readSession().getIPAddress()));
    }

    /**
     * Same pattern with the country in the second Session argument; every other field is copied
     * from the current session.
     */
    @Override
    public void setCountry(Country country) throws InvalidResult {
        super.setCountry(country);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), country, mainObject.readSession()
                .getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(),
                mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(),
                mainObject.readSession().getIPAddress()));
    }

    /**
     * The method is the fifth Session argument; the other seven are copied unchanged.
     */
    @Override
    public void setMethod(Method method) throws InvalidResult {
        super.setMethod(method);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession()
                .getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), method,
                mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(),
                mainObject.readSession().getIPAddress()));
    }

    /**
     * The user is the first Session argument; super runs first, as in the other setters.
     */
    @Override
    public void setUser(User user) throws InvalidResult {
        super.setUser(user);
        mainObject.writeSession(new Session(user, mainObject.readSession().getCountry(), mainObject.readSession()
                .getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(),
                mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(),
                mainObject.readSession().getIPAddress()));
    }

    @Override
    public void setProfile(Profile profile) throws InvalidResult {
        super.setProfile(profile);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession()
                .getCountry(), mainObject.readSession().getLanguage(), profile, mainObject.readSession().getMethod(),
                mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(),
                mainObject.readSession().getIPAddress()));
    }

    /**
     * The session id is the sixth argument, so the authority id and IP address that follow are
     * copied from the current session.
     */
    @Override
    public void setSessionId(String sessionId) throws InvalidResult {
        super.setSessionId(sessionId);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession()
                .getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(),
                mainObject.readSession().getMethod(), sessionId, mainObject.readSession().getSessionAuthorityId(),
                mainObject.readSession().getIPAddress()));
    }

    /**
     * The authority id is the seventh argument; only the IP address after it is copied from the
     * current session.
     */
    @Override
    public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
        super.setSessionAuthorityId(sessionAuthorityId);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession()
                .getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(),
                mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), sessionAuthorityId,
                mainObject.readSession().getIPAddress()));
    }

    /**
     * Checks the top structure's mandatory fields through the arranger stored by initialize, so it
     * sees only data set since the last initialize.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) this.mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Stores the data on the main object that the arranger from initialize is attached to.
     */
    public void setCenMamData(ICenMamObtainLagResult.CenMamData myCenMamData) throws InvalidResult {
        mainObject.setCenMamData(myCenMamData);
    }

}
