/*
 * Wraps a DOM result document for a listing of actions. A private mainObject is bound to the
 * document's root element through a StructureArrangerDOMImpl, and the add, remove and counter
 * methods write into it. The session setters shown here first update the base ResultDOMImpl and
 * then rebuild the Session held by mainObject, so both copies stay in step. Both constructors and
 * setDocument run initialize, which replaces mainObject and binds the new one to the current root.
 * validateMandatoryFields checks that structure through the same arranger.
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

public class CenManListadoAccionesResultDOMImpl extends ResultDOMImpl implements ICenManListadoAccionesResult {

    /**
     * Structure that mirrors the result document. Each initialize call replaces it, so a reference
     * to an earlier instance no longer reflects this wrapper.
     */
    private ICenManListadoAccionesResult.__CenManListadoAcciones__ mainObject;

    /**
     * The implicit super() call runs before initialize. getDocument() must therefore already
     * return a document, or getDocumentElement() throws NullPointerException.
     */
    public CenManListadoAccionesResultDOMImpl() throws InvalidResult {

        initialize();
    }

    public CenManListadoAccionesResultDOMImpl(Document document) throws InvalidResult {

        super(document);
        initialize();
    }

    /**
     * Final so a subclass cannot skip re-binding. After the base class stores the new document,
     * initialize builds a fresh mainObject against its root, and whatever was added through the
     * previous one is dropped from this wrapper.
     */
    public final void setDocument(Document document) {

        super.setDocument(document);
        initialize();
    }

    /**
     * Order matters here. The arranger is written into mainObject before its source node is set,
     * and the source node is the root of the document that is current when this runs. The flags
     * are the reverse of those in the request wrappers, which call fillFromNode rather than
     * setSourceNode.
     */
    private void initialize() {

        mainObject = new ICenManListadoAccionesResult.__CenManListadoAcciones__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * Rebuilds the session with only the language replaced. The other seven fields are read from
     * mainObject's current session before the new one is written. super.setLanguage runs first, so
     * an InvalidResult from it leaves mainObject's session unchanged.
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
     * Same copy-and-replace as setLanguage, with the country as the second Session argument.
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
     * Copy-and-replace for the method, the fifth Session argument. The base class is updated
     * first.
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
     * Copy-and-replace for the user, the first Session argument.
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
     * Copy-and-replace for the profile, the fourth Session argument.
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
     * Copy-and-replace for the session id, the sixth argument. The IP address is always carried
     * over from the existing session, since no setter in this class changes it.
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
     * Copy-and-replace for the session authority id, the seventh argument.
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
     * Delegates to the arranger stored by initialize. The cast relies on readArranger returning
     * that StructureArrangerDOMImpl instance.
     */
    public void validateMandatoryFields()
            throws MissingMandatoryFieldException,
            InvalidValueFormatException {

        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }
        
    /**
     * Appends through mainObject, so the action lands in the structure bound by the latest
     * initialize. A later setDocument starts over with a new mainObject.
     */
    public void addAccion(Accion myAccion) throws InvalidResult {

        this.mainObject.addAccion(myAccion);
    }

    /**
     * pos is passed through unchanged; any range handling belongs to mainObject.removeAccion.
     */
    public void removeAccion(int pos) throws InvalidResult {

        this.mainObject.removeAccion(pos);
    }

    /**
     * Sets the counter directly on mainObject. Nothing here keeps it equal to the number of
     * actions added or removed.
     */
    public void setContadorAcc(int myContadorAcc) throws InvalidResult {

        this.mainObject.setContadorAcc(myContadorAcc);
    }    
}
