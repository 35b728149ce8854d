/*
 * Wraps a DOM result document for a listing of loads. A private mainObject is bound to the
 * document root through a StructureArrangerDOMImpl, and addCarga, removeCarga and setContadorAcc
 * write into it. The session setters shown update the base ResultDOMImpl, then replace
 * mainObject's Session with a copy that differs in one field. initialize runs from both
 * constructors and from setDocument, and each run swaps in a new mainObject.
 * validateMandatoryFields checks the bound structure through the stored arranger.
 */
package com.cydenex.ocen.man.common.servlets;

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

public class CenManListadoCargasResultDOMImpl extends ResultDOMImpl implements ICenManListadoCargasResult {

    /**
     * Structure bound to the current document's root. A new instance replaces it on every
     * initialize.
     */
    private ICenManListadoCargasResult.__CenManListadoCargas__ mainObject;

    /**
     * The implicit super() runs before initialize, so the base class must already supply a
     * document. Otherwise getDocumentElement() throws NullPointerException.
     */
    public CenManListadoCargasResultDOMImpl() throws InvalidResult {

        initialize();
    }

    public CenManListadoCargasResultDOMImpl(Document document) throws InvalidResult {

        super(document);
        initialize();
    }

    /**
     * Final so subclasses always re-bind. After the base class stores the document, a new
     * mainObject is attached to its root, and loads added through the old one are left behind.
     */
    public final void setDocument(Document document) {

        super.setDocument(document);
        initialize();
    }

    /**
     * The arranger is stored in mainObject before setSourceNode points it at the root element. The
     * root comes from whatever document getDocument returns at that moment.
     */
    private void initialize() {

        mainObject = new ICenManListadoCargasResult.__CenManListadoCargas__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * Only the language changes. The other seven Session fields are read from mainObject's current
     * session, and super runs first, so an InvalidResult there skips the rebuild.
     */
    public void setLanguage(Language language) throws InvalidResult {

        super.setLanguage(language);
        this.mainObject.writeSession(
                new Session(
                        this.mainObject.readSession().getUser(),
                        this.mainObject.readSession().getCountry(),
                        language,
                        this.mainObject.readSession().getProfile(),
                        this.mainObject.readSession().getMethod(),
                        this.mainObject.readSession().getSessionId(),
                        this.mainObject.readSession().getSessionAuthorityId(),
                        this.mainObject.readSession().getIPAddress()));
    }

    /**
     * Copy-and-replace with the new country as the second argument.
     */
    public void setCountry(Country country) throws InvalidResult {

        super.setCountry(country);
        this.mainObject.writeSession(
                new Session(
                        this.mainObject.readSession().getUser(),
                        country,
                        this.mainObject.readSession().getLanguage(),
                        this.mainObject.readSession().getProfile(),
                        this.mainObject.readSession().getMethod(),
                        this.mainObject.readSession().getSessionId(),
                        this.mainObject.readSession().getSessionAuthorityId(),
                        this.mainObject.readSession().getIPAddress()));
    }

    /**
     * Copy-and-replace with the new method as the fifth argument.
     */
    public void setMethod(Method method) throws InvalidResult {

        super.setMethod(method);
        this.mainObject.writeSession(
                new Session(
                        this.mainObject.readSession().getUser(),
                        this.mainObject.readSession().getCountry(),
                        this.mainObject.readSession().getLanguage(),
                        this.mainObject.readSession().getProfile(),
                        method,
                        this.mainObject.readSession().getSessionId(),
                        this.mainObject.readSession().getSessionAuthorityId(),
                        this.mainObject.readSession().getIPAddress()));
    }

    /**
     * Copy-and-replace with the new user as the first argument.
     */
    public void setUser(User user) throws InvalidResult {

        super.setUser(user);
        this.mainObject.writeSession(
                new Session(
                        user,
                        this.mainObject.readSession().getCountry(),
                        this.mainObject.readSession().getLanguage(),
                        this.mainObject.readSession().getProfile(),
                        this.mainObject.readSession().getMethod(),
                        this.mainObject.readSession().getSessionId(),
                        this.mainObject.readSession().getSessionAuthorityId(),
                        this.mainObject.readSession().getIPAddress()));
    }

    /**
     * Copy-and-replace with the new profile as the fourth argument.
     */
    public void setProfile(Profile profile) throws InvalidResult {

        super.setProfile(profile);
        this.mainObject.writeSession(
                new Session(
                        this.mainObject.readSession().getUser(),
                        this.mainObject.readSession().getCountry(),
                        this.mainObject.readSession().getLanguage(),
                        profile,
                        this.mainObject.readSession().getMethod(),
                        this.mainObject.readSession().getSessionId(),
                        this.mainObject.readSession().getSessionAuthorityId(),
                        this.mainObject.readSession().getIPAddress()));
    }

    /**
     * Copy-and-replace with the new session id as the sixth argument. The IP address is always
     * carried over.
     */
    public void setSessionId(String sessionId) throws InvalidResult {

        super.setSessionId(sessionId);
        this.mainObject.writeSession(
                new Session(
                        this.mainObject.readSession().getUser(),
                        this.mainObject.readSession().getCountry(),
                        this.mainObject.readSession().getLanguage(),
                        this.mainObject.readSession().getProfile(),
                        this.mainObject.readSession().getMethod(),
                        sessionId,
                        this.mainObject.readSession().getSessionAuthorityId(),
                        this.mainObject.readSession().getIPAddress()));
    }

    /**
     * Copy-and-replace with the new session authority id as the seventh argument.
     */
    public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {

        super.setSessionAuthorityId(sessionAuthorityId);
        this.mainObject.writeSession(
                new Session(
                        this.mainObject.readSession().getUser(),
                        this.mainObject.readSession().getCountry(),
                        this.mainObject.readSession().getLanguage(),
                        this.mainObject.readSession().getProfile(),
                        this.mainObject.readSession().getMethod(),
                        this.mainObject.readSession().getSessionId(),
                        sessionAuthorityId,
                        this.mainObject.readSession().getIPAddress()));
    }

    /**
     * Uses the arranger stored by initialize. The cast expects readArranger to return that
     * StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields()
            throws MissingMandatoryFieldException,
            InvalidValueFormatException {

        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }
        
    /**
     * Adds to the mainObject of the latest initialize. After setDocument, earlier loads are not
     * carried over.
     */
    public void addCarga(Carga myCarga) throws InvalidResult {

        this.mainObject.addCarga(myCarga);
    }

    /**
     * pos is forwarded as is; range handling is up to mainObject.removeCarga.
     */
    public void removeCarga(int pos) throws InvalidResult {

        this.mainObject.removeCarga(pos);
    }

    /**
     * Sets the counter independently of how many loads were added or removed.
     */
    public void setContadorAcc(int myContadorAcc) throws InvalidResult {

        this.mainObject.setContadorAcc(myContadorAcc);
    }
}
