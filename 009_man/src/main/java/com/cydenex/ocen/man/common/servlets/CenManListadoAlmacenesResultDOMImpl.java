/*
 * Wraps a DOM result document for a listing of warehouses. A private mainObject is bound to the
 * root element through a StructureArrangerDOMImpl, and addAlmacen, removeAlmacen and
 * setContadorSol write into it. The session setters shown update the base ResultDOMImpl first,
 * then rebuild mainObject's Session with one field swapped, keeping the two views aligned.
 * initialize runs from both constructors and from setDocument, and each run replaces mainObject.
 * validateMandatoryFields checks the bound structure.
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

public class CenManListadoAlmacenesResultDOMImpl extends ResultDOMImpl implements ICenManListadoAlmacenesResult {

    /**
     * Mirror of the result document. Replaced whenever initialize runs, so anything added through
     * an older instance is no longer reachable from this wrapper.
     */
    private ICenManListadoAlmacenesResult.__CenManListadoAlmacenes__ mainObject;

    /**
     * initialize runs after the implicit super() call and reads
     * getDocument().getDocumentElement(). A null document at that point ends in
     * NullPointerException.
     */
    public CenManListadoAlmacenesResultDOMImpl() throws InvalidResult {

        initialize();
    }

    public CenManListadoAlmacenesResultDOMImpl(Document document) throws InvalidResult {

        super(document);
        initialize();
    }

    /**
     * Final so re-binding cannot be bypassed. The base class stores the document, then initialize
     * attaches a new mainObject to its root element.
     */
    public final void setDocument(Document document) {

        super.setDocument(document);
        initialize();
    }

    /**
     * The arranger must be stored in mainObject before setSourceNode is called. The source node is
     * taken from whichever document is current when this runs.
     */
    private void initialize() {

        mainObject = new ICenManListadoAlmacenesResult.__CenManListadoAlmacenes__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * Replaces only the language. The user, country, profile, method, ids and IP address are
     * copied from mainObject's existing session. Because super runs first, a failure there skips
     * the rebuild.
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
     * Copy-and-replace with the country in the second Session position.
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
     * Copy-and-replace with the method in the fifth Session position.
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
     * Copy-and-replace with the user in the first Session position.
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
     * Copy-and-replace with the profile in the fourth Session position.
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
     * Copy-and-replace with the session id in the sixth position. The IP address is always carried
     * over unchanged.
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
     * Copy-and-replace with the session authority id in the seventh position.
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
     * Validates through the arranger stored by initialize. The cast expects readArranger to return
     * that StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields()
            throws MissingMandatoryFieldException,
            InvalidValueFormatException {

        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }
        
    /**
     * Adds to the current mainObject. After setDocument, earlier additions belong to the discarded
     * instance.
     */
    public void addAlmacen(Almacen myAlmacen) throws InvalidResult {

        this.mainObject.addAlmacen(myAlmacen);
    }

    /**
     * pos goes straight to mainObject.removeAlmacen; out-of-range handling is not done here.
     */
    public void removeAlmacen(int pos) throws InvalidResult {

        this.mainObject.removeAlmacen(pos);
    }

    /**
     * The counter is set independently. addAlmacen and removeAlmacen do not change it in this
     * class.
     */
    public void setContadorSol(int myContadorSol) throws InvalidResult {

        this.mainObject.setContadorSol(myContadorSol);
    }
}
