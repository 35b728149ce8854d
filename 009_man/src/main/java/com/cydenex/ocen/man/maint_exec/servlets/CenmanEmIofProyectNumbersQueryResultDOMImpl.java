/*
 * Builds a project-number query result onto a DOM document and keeps a Session on its structure
 * object in step with the superclass's session values. initialize creates the structure object,
 * attaches a StructureArrangerDOMImpl with the write-side flag pair, and points it at the root
 * element. Each of the seven session setters first passes its value to the superclass. It then
 * replaces the object's Session with a new one that copies the other seven fields from the current
 * Session and swaps in the new value. setDocument reruns initialize, so session values and the
 * list written earlier belong to a structure object it discards.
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

/**
 * Esta clase implementa un wrapper para los nodos DOM.
 * Utilice la interfaz para setear y obtener elementos y atributos
 * de DOM node.
 * 
 */
public class CenmanEmIofProyectNumbersQueryResultDOMImpl extends ResultDOMImpl implements ICenmanEmIofProyectNumbersQueryResult {
    /**
     * Replaced on each initialize; any Session or list written to the previous instance is left
     * behind with it.
     */
    private ICenmanEmIofProyectNumbersQueryResult.__CenmanEmIofProyectNumbersQuery__ mainObject;
    
    /**
     * Calls initialize after the superclass's no-argument constructor, which must leave
     * getDocument() returning a document or the root element lookup throws.
     */
    public CenmanEmIofProyectNumbersQueryResultDOMImpl() throws InvalidResult {
        initialize();
    }
    
    public CenmanEmIofProyectNumbersQueryResultDOMImpl(Document document) throws InvalidResult{
        super(document);
        initialize();
    }
    
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }
    
    private void initialize(){
        mainObject = new ICenmanEmIofProyectNumbersQueryResult.__CenmanEmIofProyectNumbersQuery__();
        // Uses the plain StructureArrangerDOMImpl, not the StructureArrangerDOMImpl3 variant used
        // by the cost-center result.
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }
    
    /**
     * Updates the superclass first, then rebuilds the Session so both hold the same language.
     * readSession() must return a non-null Session here, or the first getter call throws a
     * NullPointerException.
     */
    public void setLanguage(Language language) throws InvalidResult {
        super.setLanguage(language);
        // The Session arguments run user, country, language, profile, method, session id,
        // authority id, IP address. Only the third slot takes the new value; the other seven are
        // read back from the current Session.
        mainObject.writeSession(
            new Session(
                mainObject.readSession().getUser()
                , mainObject.readSession().getCountry()
                , language
                , mainObject.readSession().getProfile()
                , mainObject.readSession().getMethod()
                , mainObject.readSession().getSessionId()
                , mainObject.readSession().getSessionAuthorityId()
                , mainObject.readSession().getIPAddress()));
    }
    
    /**
     * The country goes in the second slot. For example, after setCountry(c) the new Session holds
     * the old user, language, profile, method, both ids and IP address, with c as the country.
     */
    public void setCountry(Country country) throws InvalidResult {
        super.setCountry(country);
        mainObject.writeSession(
            new Session(
                mainObject.readSession().getUser()
                , country
                , mainObject.readSession().getLanguage()
                , mainObject.readSession().getProfile()
                , mainObject.readSession().getMethod()
                , mainObject.readSession().getSessionId()
                , mainObject.readSession().getSessionAuthorityId()
                , mainObject.readSession().getIPAddress()));
    }
    
    /**
     * The method goes in the fifth slot, between profile and session id. All other slots copy the
     * current Session.
     */
    public void setMethod(Method method) throws InvalidResult {
        super.setMethod(method);
        mainObject.writeSession(
            new Session(
                mainObject.readSession().getUser()
                , mainObject.readSession().getCountry()
                , mainObject.readSession().getLanguage()
                , mainObject.readSession().getProfile()
                , method
                , mainObject.readSession().getSessionId()
                , mainObject.readSession().getSessionAuthorityId()
                , mainObject.readSession().getIPAddress()));
    }
    
    /**
     * The user goes in the first slot. The current Session must already exist, because the other
     * seven values are read from it.
     */
    public void setUser(User user) throws InvalidResult {
        super.setUser(user);
        mainObject.writeSession(
            new Session(
                user
                , mainObject.readSession().getCountry()
                , mainObject.readSession().getLanguage()
                , mainObject.readSession().getProfile()
                , mainObject.readSession().getMethod()
                , mainObject.readSession().getSessionId()
                , mainObject.readSession().getSessionAuthorityId()
                , mainObject.readSession().getIPAddress()));
    }
    
    /**
     * The profile goes in the fourth slot, after language.
     */
    public void setProfile(Profile profile) throws InvalidResult {
        super.setProfile(profile);
        mainObject.writeSession(
            new Session(
                mainObject.readSession().getUser()
                , mainObject.readSession().getCountry()
                , mainObject.readSession().getLanguage()
                , profile
                , mainObject.readSession().getMethod()
                , mainObject.readSession().getSessionId()
                , mainObject.readSession().getSessionAuthorityId()
                , mainObject.readSession().getIPAddress()));
    }
    
    /**
     * The session id goes in the sixth slot. The authority id and IP address are copied unchanged.
     */
    public void setSessionId(String sessionId) throws InvalidResult {
        super.setSessionId(sessionId);
        mainObject.writeSession(
            new Session(
                mainObject.readSession().getUser()
                , mainObject.readSession().getCountry()
                , mainObject.readSession().getLanguage()
                , mainObject.readSession().getProfile()
                , mainObject.readSession().getMethod()
                , sessionId
                , mainObject.readSession().getSessionAuthorityId()
                , mainObject.readSession().getIPAddress()));
    }
    
    /**
     * The authority id goes in the seventh slot. The IP address is always copied from the current
     * Session, since no setter here replaces it.
     */
    public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
        super.setSessionAuthorityId(sessionAuthorityId);
        mainObject.writeSession(
            new Session(
                mainObject.readSession().getUser()
                , mainObject.readSession().getCountry()
                , mainObject.readSession().getLanguage()
                , mainObject.readSession().getProfile()
                , mainObject.readSession().getMethod()
                , mainObject.readSession().getSessionId()
                , sessionAuthorityId
                , mainObject.readSession().getIPAddress()));
    }
    
    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
        arranger.validateTopMostStruct();
    }
    
    /**
     * Stores the list on the current structure object only, so a later setDocument replaces the
     * object and drops the list.
     */
    public void setListProyectNumbers(ListProyectNumbers myListProyectNumbers) throws InvalidResult {
        mainObject.setListProyectNumbers(myListProyectNumbers);
    }
}
