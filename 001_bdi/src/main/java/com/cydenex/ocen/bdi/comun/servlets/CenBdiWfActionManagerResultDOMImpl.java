/*
 * Builds an action-manager result on a DOM document. Each initialize creates a fresh mainObject
 * whose StructureArrangerDOMImpl is bound to the document's root element. Typed setters store
 * return code, status, process and lock values on mainObject. Session setters update the base
 * ResultDOMImpl first and then mirror the change into mainObject by writing a newly built Session.
 * validateMandatoryFields checks the top-level structure through the arranger kept on mainObject.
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
 * 
 * DOM Impl class for the Result Interface
 * 
 * @see ICenBdiWfActionManagerResult
 */

public class CenBdiWfActionManagerResultDOMImpl extends ResultDOMImpl implements ICenBdiWfActionManagerResult {
	
	/**
	 * Holds the result values and the mirrored session; initialize replaces it, so nothing set
	 * before a setDocument call is kept by this object afterwards.
	 */
	private ICenBdiWfActionManagerResult.__CenBdiWfActionManager__ mainObject;

    public CenBdiWfActionManagerResultDOMImpl() throws InvalidResult {
        // initialize dereferences getDocument(), so the no-argument base constructor must already
        // have a document in place, otherwise a NullPointerException is thrown.
        initialize();
    }
    
    public CenBdiWfActionManagerResultDOMImpl(Document resultDocument) throws InvalidResult {
        super(resultDocument);
        initialize();
    }

    public final void setDocument(Document resultDocument) {
        super.setDocument(resultDocument);
        // super.setDocument runs first so that the arranger is bound to the new document's root
        // element.
        initialize();
    }


    /**
     * Hook method to initialize attributes not already defined
     */
    private void initialize() {
        mainObject = new ICenBdiWfActionManagerResult.__CenBdiWfActionManager__();
        // Unlike the request classes, the arranger is only bound to the root element through
        // setSourceNode; nothing is read from the document into mainObject here.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void setLanguage(Language language) throws InvalidResult {
        // If the base setter throws InvalidResult, the next line never runs and mainObject's
        // session stays as it was.
        super.setLanguage(language);
        // The session is rebuilt rather than changed: every field is copied from the current
        // session except language. For example, with user U and country C, setLanguage(L) writes
        // Session(U, C, L, profile, method, sessionId, sessionAuthorityId, IP).
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), 
                mainObject.readSession().getCountry(), language, mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    public void setCountry(Country country) throws InvalidResult {
        super.setCountry(country);
        // This uses the same copy-all-but-one rebuild; only the country argument differs from the
        // current session.
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), 
                country, mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    public void setMethod(Method method) throws InvalidResult {
        super.setMethod(method);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), 
                mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), method, mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    public void setUser(User user) throws InvalidResult {
        super.setUser(user);
        // The IP address is always carried over from the current session, because none of these
        // setters replaces it.
        mainObject.writeSession(new Session(user, 
                mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    public void setProfile(Profile profile) throws InvalidResult {
        super.setProfile(profile);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), 
                mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), profile, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    public void setSessionId(String sessionId) throws InvalidResult {
        super.setSessionId(sessionId);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), 
                mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), sessionId, mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
        super.setSessionAuthorityId(sessionAuthorityId);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), 
                mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), sessionAuthorityId, mainObject.readSession().getIPAddress()));
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        /* Initiate mandatory validations*/
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public void setIntReturn( int myIntReturn ) throws InvalidResult {
        // The return-value setters write only to mainObject and bypass the base class, unlike the
        // session setters above.
        mainObject.setIntReturn( myIntReturn );
    }

    public void setCodReturn( String myCodReturn ) throws InvalidResult {
        mainObject.setCodReturn( myCodReturn );
    }

    public void setCodAction( String myCodAction ) throws InvalidResult {
        mainObject.setCodAction( myCodAction );
    }

    public void setActionStatus( String myActionStatus ) throws InvalidResult {
        mainObject.setActionStatus( myActionStatus );
    }

    public void setProcessType( String myProcessType ) throws InvalidResult {
        mainObject.setProcessType( myProcessType );
    }

    public void setProcessName( String myProcessName ) throws InvalidResult {
        mainObject.setProcessName( myProcessName );
    }

    /**
     * setOptimistLock and setReturn take a boxed Long, so null is accepted at this layer and
     * handed on to mainObject.
     */
    public void setOptimistLock( Long myOptimistLock ) throws InvalidResult {
        mainObject.setOptimistLock( myOptimistLock );
    }

    public void setReturn( Long myReturn ) throws InvalidResult {
        mainObject.setReturn( myReturn );
    }

}
