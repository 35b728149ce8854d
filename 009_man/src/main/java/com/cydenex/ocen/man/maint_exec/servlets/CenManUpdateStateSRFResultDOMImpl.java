/*
 * Exposes a DOM-backed result whose data lives in a structure object bound by a
 * StructureArrangerDOMImpl to the root element of the wrapped document. Both constructors and
 * setDocument run initialize, so each document gets a fresh structure object and arranger. Each
 * session setter first updates the superclass, then rebuilds the structure's Session with that one
 * field replaced and the other seven copied from the current Session. setCodRes writes the result
 * code into the structure, and validateMandatoryFields checks the top-level structure through the
 * same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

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

public class CenManUpdateStateSRFResultDOMImpl extends ResultDOMImpl implements ICenManUpdateStateSRFResult {

    /**
     * Holds the result fields and a Session copy; it is replaced on every initialize call, so
     * anything set before a document change is dropped.
     */
    private ICenManUpdateStateSRFResult.__CenManUpdateStateSRF__ mainObject;



    public CenManUpdateStateSRFResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }

    public CenManUpdateStateSRFResultDOMImpl(Document aDocument) throws InvalidResult {
        super(aDocument);
        initialize();
    }

    /**
     * Final so subclasses cannot skip the rebuild; setting a new document discards the old
     * structure object and binds a new one to the new root element.
     */
    @Override
    public final void setDocument(Document aDocument) {
        super.setDocument(aDocument);
        initialize();
    }

    /**
     * Creates the structure object, registers a new arranger on it, then points that arranger at
     * the document's root element; validateMandatoryFields later reads this arranger back.
     */
    private void initialize() {
        this.mainObject = new ICenManUpdateStateSRFResult.__CenManUpdateStateSRF__();
        StructureArrangerDOMImpl mainArranger = new StructureArrangerDOMImpl(this.mainObject, false, true);
        this.mainObject.writeArranger(mainArranger);
        mainArranger.setSourceNode(this.getDocument().getDocumentElement());
    }

    /**
     * The superclass is updated first, so if it throws InvalidResult the structure's Session stays
     * as it was. Example: with a Session of user U, country C, language L, calling setLanguage(X)
     * stores a new Session of U, C, X and the same profile, method, session id, authority id and
     * IP address.
     */
    public void setLanguage(Language language)
            throws InvalidResult {
        super.setLanguage(language);
        this.mainObject.writeSession(new Session(this.mainObject.readSession().getUser(),
                this.mainObject.readSession().getCountry(), language, this.mainObject.readSession().getProfile(),
                this.mainObject.readSession().getMethod(), this.mainObject.readSession().getSessionId(), this.mainObject.readSession().getSessionAuthorityId(),
                this.mainObject.readSession().getIPAddress()));
    }

    /**
     * Same rebuild as setLanguage, replacing only the country argument, which is second in the
     * Session constructor.
     */
    public void setCountry(Country country)
            throws InvalidResult {
        super.setCountry(country);
        this.mainObject.writeSession(new Session(this.mainObject.readSession().getUser(),
                country, this.mainObject.readSession().getLanguage(), this.mainObject.readSession().getProfile(),
                this.mainObject.readSession().getMethod(), this.mainObject.readSession().getSessionId(), this.mainObject.readSession().getSessionAuthorityId(),
                this.mainObject.readSession().getIPAddress()));
    }

    /**
     * Same rebuild, replacing only the method, the fifth Session constructor argument.
     */
    public void setMethod(Method method)
            throws InvalidResult {
        super.setMethod(method);
        this.mainObject.writeSession(new Session(this.mainObject.readSession().getUser(),
                this.mainObject.readSession().getCountry(), this.mainObject.readSession().getLanguage(), this.mainObject.readSession().getProfile(),
                method, this.mainObject.readSession().getSessionId(), this.mainObject.readSession().getSessionAuthorityId(),
                this.mainObject.readSession().getIPAddress()));
    }

    /**
     * Same rebuild, replacing only the user, the first Session constructor argument.
     */
    public void setUser(User user)
            throws InvalidResult {
        super.setUser(user);
        this.mainObject.writeSession(new Session(user, this.mainObject.readSession().getCountry(),
                this.mainObject.readSession().getLanguage(), this.mainObject.readSession().getProfile(),
                this.mainObject.readSession().getMethod(), this.mainObject.readSession().getSessionId(), this.mainObject.readSession().getSessionAuthorityId(),
                this.mainObject.readSession().getIPAddress()));
    }

    /**
     * Same rebuild, replacing only the profile, the fourth Session constructor argument.
     */
    public void setProfile(Profile profile)
            throws InvalidResult {
        super.setProfile(profile);
        this.mainObject.writeSession(new Session(this.mainObject.readSession().getUser(),
                this.mainObject.readSession().getCountry(), this.mainObject.readSession().getLanguage(),
                profile, this.mainObject.readSession().getMethod(), this.mainObject.readSession().getSessionId(), this.mainObject.readSession().getSessionAuthorityId(),
                this.mainObject.readSession().getIPAddress()));
    }

    /**
     * Same rebuild, replacing only the session id, the sixth Session constructor argument.
     */
    public void setSessionId(String sessionId)
            throws InvalidResult {
        super.setSessionId(sessionId);
        this.mainObject.writeSession(new Session(this.mainObject.readSession().getUser(),
                this.mainObject.readSession().getCountry(), this.mainObject.readSession().getLanguage(),
                this.mainObject.readSession().getProfile(), this.mainObject.readSession().getMethod(),
                sessionId, this.mainObject.readSession().getSessionAuthorityId(), this.mainObject.readSession().getIPAddress()));
    }

    /**
     * Same rebuild, replacing only the session authority id, the seventh Session constructor
     * argument.
     */
    public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
        super.setSessionAuthorityId(sessionAuthorityId);
        this.mainObject.writeSession(new Session(this.mainObject.readSession().getUser(),
                this.mainObject.readSession().getCountry(), this.mainObject.readSession().getLanguage(), this.mainObject.readSession().getProfile(),
                this.mainObject.readSession().getMethod(), this.mainObject.readSession().getSessionId(), sessionAuthorityId,
                this.mainObject.readSession().getIPAddress()));
    }

    /**
     * Casts the stored arranger back to StructureArrangerDOMImpl, which holds because initialize
     * always writes that type; any other arranger would cause a ClassCastException.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }

  /**
   * Writes the result code straight into the structure object, without touching the superclass or
   * the Session.
   */
  public void setCodRes(Integer myCodRes) throws InvalidResult {
    this.mainObject.setCodRes(myCodRes);
  }

}
