/*
 * Builds an outgoing XML result for the workflow-period delete operation. initialize creates a
 * holder whose arranger is attached to the document's root element as a source node, without the
 * fillFromNode call used by the request classes. Each session setter updates the base result
 * first, then writes a new Session into the holder with that one field replaced and the other
 * seven copied from the holder's current session. setReturn records a Long outcome in the holder,
 * and validateMandatoryFields checks the holder via its arranger.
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

public class CenBdiWfDeleteWorkflowPeriodResultDOMImpl extends ResultDOMImpl implements ICenBdiWfDeleteWorkflowPeriodResult  { 
    /**
     * Holds the return value and a Session copy; each initialize call replaces it.
     */
    private __CenBdiWfDeleteWorkflowPeriod__  mainObject; 
    
    /**
     * No document is passed, so initialize uses getDocument() as prepared by the base class's
     * no-argument constructor.
     */
    public CenBdiWfDeleteWorkflowPeriodResultDOMImpl() throws InvalidResult{ 
        initialize(); 
    } 
    
    public CenBdiWfDeleteWorkflowPeriodResultDOMImpl(Document document) throws InvalidResult{ 
        super (document); 
        initialize(); 
    } 
    
    /**
     * The new holder does not inherit the old return value or setter-written session fields, so
     * call those setters again after changing the document.
     */
    public final void setDocument(Document document) { 
        super.setDocument(document); 
        initialize(); 
    } 
    
    private void initialize() { 
        mainObject = new __CenBdiWfDeleteWorkflowPeriod__(); 
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true); 
        mainObject.writeArranger(arranger); 
        // Attaches the root element rather than parsing it with fillFromNode.
        arranger.setSourceNode(getDocument().getDocumentElement()); 
    } 

    /**
     * Example: setLanguage(L) calls the base setter, then writes a Session with user, country,
     * profile, method, session id, authority id and IP address copied from the holder, and
     * language set to L.
     */
    public void setLanguage (Language language) throws InvalidResult{ 
        // If this throws InvalidResult, the holder's session stays as it was.
        super.setLanguage(language); 
        // Java evaluates every readSession argument before writeSession runs, so the copied fields
        // hold their values from before the call.
        this.mainObject.writeSession(new Session( 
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
     * Country is replaced as the second Session argument.
     */
    public void setCountry (Country country)  throws InvalidResult{ 
        super.setCountry(country); 
        this.mainObject.writeSession(new Session( 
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
     * Method is the fifth Session argument.
     */
    public void setMethod (Method method) throws InvalidResult{ 
        super.setMethod(method); 
        this.mainObject.writeSession(new Session( 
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
     * User is the first Session argument.
     */
    public void setUser (User user) throws InvalidResult{ 
        super.setUser(user); 
        this.mainObject.writeSession(new Session( 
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
     * Profile is the fourth Session argument.
     */
    public void setProfile (Profile profile)throws InvalidResult { 
        super.setProfile(profile); 
        this.mainObject.writeSession(new Session( 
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
     * Session id is the sixth Session argument.
     */
    public void setSessionId (String sessionId)throws InvalidResult { 
        super.setSessionId(sessionId); 
        this.mainObject.writeSession(new Session( 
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
     * Authority id is the seventh argument. This class has no IP address setter, so that value is
     * only copied forward.
     */
    public void setSessionAuthorityId (String sessionAuthorityId)throws InvalidResult { 
        super.setSessionAuthorityId(sessionAuthorityId); 
        this.mainObject.writeSession(new Session( 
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
     * The cast relies on readArranger returning the StructureArrangerDOMImpl stored by initialize.
     */
    public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException { 
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct(); 
    } 

    /**
     * Stores the Long only in the holder, leaving the base result unchanged; a later setDocument
     * discards it.
     */
    public void setReturn(Long myReturn) throws InvalidResult{ 
        this.mainObject.setReturn(myReturn);
    }

}
