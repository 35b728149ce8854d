/*
 * Builds the check-economic-valuation result. initialize() binds a new
 * __CheckEconomicValuationCC__ through its arranger to the document's root element, and the list
 * and check setters store their values on that object. Each session setter first updates the base
 * result. It then writes a new Session to the main object that copies the other six fields plus
 * the IP address from the current session and swaps in the new value. This keeps the base result
 * and the main object's session in step.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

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

public class CheckEconomicValuationCCResultDOMImpl
    extends ResultDOMImpl implements ICheckEconomicValuationCCResult {

    private __CheckEconomicValuationCC__ mainObject;

    /**
     * The no-argument constructor leaves document creation to the implicit ResultDOMImpl
     * constructor. initialize() still needs getDocument() to return a document, since it reads
     * that document's root element.
     */
    public CheckEconomicValuationCCResultDOMImpl() throws InvalidResult {
         initialize();
    }

    public CheckEconomicValuationCCResultDOMImpl(Document doc) throws InvalidResult {
        super(doc);
        initialize();
    }

    /**
     * This method is final, so a swapped document always gets a fresh main object and arranger.
     * Any session written earlier through the setters below is dropped with the old object.
     */
    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize() {
        mainObject = new __CheckEconomicValuationCC__();
        StructureArrangerDOMImpl sarranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(sarranger);
        sarranger.setSourceNode(this.getDocument().getDocumentElement());
    }

    /**
     * The Session is rebuilt whole rather than changed in place, with readSession() called once
     * per kept field. So mainObject must already hold a session, or the calls on readSession()
     * throw a NullPointerException.
     */
    public void setLanguage(Language language) throws InvalidResult {
        super.setLanguage(language);
        // For example, with a session of user U, country C and language L, setLanguage(L2) writes
        // a Session of U, C and L2, with the same profile, method, both ids and IP address.
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().getCountry(),
                                            language, mainObject.readSession().getProfile(),
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().getSessionId(),
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress() ));
    }

    /**
     * Same pattern as setLanguage, with the new country passed as the second Session argument and
     * every other field read from the current session.
     */
    public void setCountry(Country country) throws InvalidResult {
        super.setCountry(country);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            country,
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().getProfile(),
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().getSessionId(),
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress() ));
    }

    /**
     * The method is the fifth Session argument; the base result is updated before the main object
     * so both carry the same method.
     */
    public void setMethod(Method method) throws InvalidResult {
        super.setMethod(method);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().getProfile(),
                                            method,
                                            mainObject.readSession().getSessionId(),
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress() ));
    }

    /**
     * The user is the first Session argument; the remaining seven fields are read back from the
     * session currently on the main object.
     */
    public void setUser(User user) throws InvalidResult {
        super.setUser(user);
        mainObject.writeSession(new Session(user,
                                            mainObject.readSession().getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().getProfile(),
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().getSessionId(),
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress() ));
    }

    /**
     * The profile goes fourth, between language and method, matching the argument order used by
     * every other setter here.
     */
    public void setProfile(Profile profile) throws InvalidResult {
        super.setProfile(profile);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            profile,
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().getSessionId(),
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress() ));
    }

    /**
     * sessionId and sessionAuthorityId are both Strings in adjacent positions, so swapping them
     * would still compile. Keep the session id sixth and the authority id seventh.
     */
    public void setSessionId(String sessionId) throws InvalidResult {
        super.setSessionId(sessionId);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().getProfile(),
                                            mainObject.readSession().getMethod(),
                                            sessionId,
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress() ));
    }

    /**
     * The authority id goes seventh. The eighth argument, the IP address, has no setter here and
     * is carried over unchanged by all seven session setters.
     */
    public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
        super.setSessionAuthorityId(sessionAuthorityId);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().getProfile(),
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().getSessionId(),
                                            sessionAuthorityId,
                                            mainObject.readSession().getIPAddress() ));
    }

    /**
     * Validation runs on the arranger that initialize() wrote, so it checks only the object built
     * for the current document.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * This stores the list on the main object and leaves the session untouched.
     */
    public void setUnidadSuminList( UnidadSuminList myUnidadSuminList ) throws InvalidResult {
        mainObject.setUnidadSuminList( myUnidadSuminList );
    }

    /**
     * Like setUnidadSuminList, this writes only to the main object, not to the base result.
     */
    public void setCheck( Long myCheck ) throws InvalidResult {
        mainObject.setCheck( myCheck );
    }
}
