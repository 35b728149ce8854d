/*
 * Builds a typed result object over a DOM document, either a new one from the no-arg constructor
 * or a supplied one. initialize creates a fresh mainObject and binds a StructureArrangerDOMImpl to
 * it with the flags false,true. It points the arranger at the root element with setSourceNode
 * rather than filling from it, as the request classes do. Each session setter first updates the
 * base result and then writes the same change into mainObject's session. setOk and
 * validateMandatoryFields also act on mainObject, so a later setDocument, which rebuilds
 * mainObject, leaves values set earlier off the new one.
 */
package com.cydenex.ocen.bdi.comun.servlets;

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
 * Implementation of Java interface <b>ICenBdtUpdateQuickAccessResult</b>
 */
public class CenBdtUpdateQuickAccessResultDOMImpl  extends ResultDOMImpl 
                                             implements ICenBdtUpdateQuickAccessResult {

    /**
     * Holds the session copy and the Ok value. Each initialize call replaces it, which discards
     * what the previous instance held.
     */
    private ICenBdtUpdateQuickAccessResult.__CenBdtUpdateQuickAccess__ mainObject;

    /**
     * Both constructors can throw InvalidResult from the base constructor. initialize runs after
     * super, so getDocument() already returns the document it needs.
     */
    public CenBdtUpdateQuickAccessResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }

    public CenBdtUpdateQuickAccessResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenBdtUpdateQuickAccessResult.__CenBdtUpdateQuickAccess__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }
    
    /**
     * The session is never edited in place. Each setter reads the current session and writes a new
     * eight-field Session that differs in one position. For example, with the session (user u,
     * country c, language old, profile p, method m, id s, authority a, IP ip), setLanguage(L)
     * writes (u, c, L, p, m, s, a, ip).
     */
    public void setLanguage(Language language) throws InvalidResult {
        super.setLanguage(language);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), 
                        mainObject.readSession().getCountry(), language, 
                        mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), 
                        mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), 
                        mainObject.readSession().getIPAddress()));
    }

    /**
     * Country takes the second position. As in every setter here, the base result is updated first
     * and the copy in mainObject second, so the two hold the same country.
     */
    public void setCountry(Country country) throws InvalidResult {
        super.setCountry(country);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), 
                                    country, mainObject.readSession().getLanguage(), 
                                    mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), 
                                    mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), 
                                    mainObject.readSession().getIPAddress()));
    }

    /**
     * Method takes the fifth position. The other seven values are read back from mainObject's
     * current session.
     */
    public void setMethod(Method method) throws InvalidResult {
        super.setMethod(method);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), 
                            mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), 
                            mainObject.readSession().getProfile(), method, 
                            mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), 
                            mainObject.readSession().getIPAddress()));
    }

    /**
     * User takes the first position. If this setter is called before setCountry, the country
     * setter then copies this new user forward, because each rebuild reads the latest session.
     */
    public void setUser(User user) throws InvalidResult {
        super.setUser(user);
        mainObject.writeSession(new Session(
                            user, mainObject.readSession().getCountry(), 
                            mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), 
                            mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), 
                            mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    /**
     * Profile takes the fourth position. Every other value is carried over from readSession().
     */
    public void setProfile(Profile profile) throws InvalidResult {
        super.setProfile(profile);
        mainObject.writeSession(new Session(
                                mainObject.readSession().getUser(), mainObject.readSession().getCountry(),         
                                mainObject.readSession().getLanguage(), profile, 
                                mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), 
                                mainObject.readSession().getSessionAuthorityId(), 
                                mainObject.readSession().getIPAddress()));
    }

    /**
     * The session id takes the sixth position. No setter here replaces the IP address, so every
     * rebuild carries it over unchanged.
     */
    public void setSessionId(String sessionId) throws InvalidResult {
        super.setSessionId(sessionId);
        mainObject.writeSession(new Session(
                                mainObject.readSession().getUser(), mainObject.readSession().getCountry(), 
                                mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), 
                                mainObject.readSession().getMethod(), sessionId, mainObject.readSession().getSessionAuthorityId(), 
                                mainObject.readSession().getIPAddress()));
    }

    /**
     * The authority id takes the seventh position, between the session id and the IP address.
     */
    public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
        super.setSessionAuthorityId(sessionAuthorityId);
        mainObject.writeSession(new Session(
                                mainObject.readSession().getUser(), mainObject.readSession().getCountry(), 
                                mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), 
                                mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), 
                                sessionAuthorityId, 
                                mainObject.readSession().getIPAddress()));
    }


    /**
     * Validation goes through the arranger that initialize stored on mainObject. The checked
     * exceptions reach the caller without wrapping.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException{
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    

      
    /**
     * The value is stored on mainObject only, so it is lost if setDocument is called afterward.
     */
    public void setOk(boolean myOk) throws InvalidResult{
        mainObject.setOk(myOk);
    }

    
    
    
}
