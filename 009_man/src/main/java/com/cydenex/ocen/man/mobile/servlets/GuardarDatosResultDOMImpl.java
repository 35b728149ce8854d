/*
 * Exposes a DOM document as the result of the GuardarDatos operation by binding a __GuardarDatos__
 * structure to the document's root element through a StructureArrangerDOMImpl. Both constructors
 * and setDocument rebuild that binding through initialize, so the structure follows whichever
 * document is current. Each session setter first updates the base result and then rebuilds the
 * structure's Session with one field replaced, so both copies stay in step. The list setters and
 * validateMandatoryFields act only on the bound structure, and they rely on initialize having run,
 * which every constructor ensures.
 */
package com.cydenex.ocen.man.mobile.servlets;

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

public class GuardarDatosResultDOMImpl
    extends ResultDOMImpl
    implements IGuardarDatosResult {

    /**
     * Replaced by initialize on construction and on every setDocument; each time a fresh structure
     * is created and bound to the current document's root, so it does not start from anything set
     * on the previous one.
     */
    private __GuardarDatos__ mainObject;

    public GuardarDatosResultDOMImpl()
        throws InvalidResult {
        // The implicit base constructor has already run, and initialize depends on getDocument()
        // returning a document here because it reads the root element.
        initialize();
    }

    public GuardarDatosResultDOMImpl(Document document)
        throws InvalidResult {
        super(document);
        // super(document) must come first so that initialize binds to the root element of this
        // document.
        initialize();
    }

    public final void setDocument(Document document) {
        // The base document is replaced before initialize runs, so the new arranger points at the
        // new root element; the method is final, so subclasses cannot skip this rebinding.
        super.setDocument(document);
        initialize();
    }

    /**
     * Builds a fresh structure, gives it a DOM arranger and points the arranger at the document
     * root; validateMandatoryFields later reads this arranger back through readArranger.
     */
    private void initialize() {
        mainObject = new __GuardarDatos__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,
                                                                         false,
                                                                         true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * The base setter runs first, so if it throws InvalidResult the structure's session is left
     * unchanged. The new Session copies every other field from the current one in constructor
     * order: user, country, language, profile, method, session id, authority id, IP address.
     */
    public void setLanguage(Language language) throws InvalidResult {
        super.setLanguage(language);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().
                                            getCountry(), language,
                                            mainObject.readSession().
                                            getProfile(),
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().
                                            getSessionId(),
                                            mainObject.readSession().
                                            getSessionAuthorityId(),
                                            mainObject.readSession().
                                            getIPAddress()));
    }

    /**
     * Example: for a session (u, c0, lang, p, m, s1, a1, ip), setCountry(c) leaves the structure
     * with (u, c, lang, p, m, s1, a1, ip), so only the second slot changes.
     */
    public void setCountry(Country country) throws InvalidResult {
        super.setCountry(country);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            country,
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().
                                            getProfile(),
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().
                                            getSessionId(),
                                            mainObject.readSession().
                                            getSessionAuthorityId(),
                                            mainObject.readSession().
                                            getIPAddress()));
    }

    /**
     * readSession() is called once per copied field, but every call is evaluated before
     * writeSession, so all seven copied values come from the session as it was before this call;
     * the method goes in the fifth slot.
     */
    public void setMethod(Method method) throws InvalidResult {
        super.setMethod(method);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().
                                            getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().
                                            getProfile(), method,
                                            mainObject.readSession().
                                            getSessionId(),
                                            mainObject.readSession().
                                            getSessionAuthorityId(),
                                            mainObject.readSession().
                                            getIPAddress()));
    }

    /**
     * The user goes in the first slot; the IP address is never set by any setter in this class and
     * is only carried over from the existing session.
     */
    public void setUser(User user) throws InvalidResult {
        super.setUser(user);
        mainObject.writeSession(new Session(user,
                                            mainObject.readSession().
                                            getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().
                                            getProfile(),
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().
                                            getSessionId(),
                                            mainObject.readSession().
                                            getSessionAuthorityId(),
                                            mainObject.readSession().
                                            getIPAddress()));
    }

    /**
     * Profile goes in the fourth slot.
     */
    public void setProfile(Profile profile) throws InvalidResult {
        super.setProfile(profile);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().
                                            getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            profile,
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().
                                            getSessionId(),
                                            mainObject.readSession().
                                            getSessionAuthorityId(),
                                            mainObject.readSession().
                                            getIPAddress()));
    }

    /**
     * Session id goes in the sixth slot.
     */
    public void setSessionId(String sessionId) throws InvalidResult {
        super.setSessionId(sessionId);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().
                                            getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().
                                            getProfile(),
                                            mainObject.readSession().getMethod(),
                                            sessionId,
                                            mainObject.readSession().
                                            getSessionAuthorityId(),
                                            mainObject.readSession().
                                            getIPAddress()));
    }

    /**
     * Authority id goes in the seventh slot.
     */
    public void setSessionAuthorityId(String sessionAuthorityId) throws
        InvalidResult {
        super.setSessionAuthorityId(sessionAuthorityId);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().
                                            getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().
                                            getProfile(),
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().
                                            getSessionId(),
                                            sessionAuthorityId,
                                            mainObject.readSession().
                                            getIPAddress()));
    }

    /**
     * The cast relies on readArranger returning the StructureArrangerDOMImpl written in
     * initialize. Validation starts at the top-most structure, and failures are reported through
     * the two declared exceptions.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException,
        InvalidValueFormatException {
        ( (StructureArrangerDOMImpl) mainObject.readArranger()).
            validateTopMostStruct();
    }

    /**
     * Unlike the session setters, the list setters make no super call and write only into the
     * bound structure.
     */
    public void setListaOts(IGuardarDatosResult.ListaOts myListaOts) throws
        InvalidResult {
        mainObject.setListaOts(myListaOts);
    }

    public void setListaSolicitudes(IGuardarDatosResult.ListaSolicitudes
                                    myListaSolicitudes) throws
        InvalidResult {
        mainObject.setListaSolicitudes(myListaSolicitudes);
    }

    public void setListaOtsMov(IGuardarDatosResult.ListaOtsMov
                               myListaOtsMov) throws InvalidResult {
        mainObject.setListaOtsMov(myListaOtsMov);
    }

}
