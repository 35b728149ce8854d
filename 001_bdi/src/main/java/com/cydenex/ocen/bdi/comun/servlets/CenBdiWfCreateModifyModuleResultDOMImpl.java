/*
 * Builds a create/modify-module result on a DOM document. initialize pairs a new mainObject with a
 * StructureArrangerDOMImpl bound to the root element. Session setters update the base
 * ResultDOMImpl and then mirror the change by writing a newly built Session into mainObject.
 * setReturn stores the return value, and validateMandatoryFields checks the top-level structure
 * through the arranger kept on mainObject.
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
 * @see ICenBdiWfCreateModifyModuleResult
 */

public class CenBdiWfCreateModifyModuleResultDOMImpl extends ResultDOMImpl implements ICenBdiWfCreateModifyModuleResult {
	
	/**
	 * Holds the return value and the mirrored session; replacing it in initialize means values set
	 * before setDocument are not kept by this object.
	 */
	private ICenBdiWfCreateModifyModuleResult.__CenBdiWfCreateModifyModule__ mainObject;

    public CenBdiWfCreateModifyModuleResultDOMImpl() throws InvalidResult {
        // The base constructor must leave a document in place, because initialize dereferences
        // getDocument() and would otherwise throw NullPointerException.
        initialize();
    }
    
    public CenBdiWfCreateModifyModuleResultDOMImpl(Document resultDocument) throws InvalidResult {
        super(resultDocument);
        initialize();
    }

    public final void setDocument(Document resultDocument) {
        super.setDocument(resultDocument);
        // The base document is replaced first so the arranger is bound to the new root element.
        initialize();
    }


    /**
     * Hook method to initialize attributes not already defined
     */
    private void initialize() {
        mainObject = new ICenBdiWfCreateModifyModuleResult.__CenBdiWfCreateModifyModule__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        // The arranger is only bound to the root element through setSourceNode; no values are read
        // into mainObject from the document.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void setLanguage(Language language) throws InvalidResult {
        // When the base setter throws InvalidResult, mainObject's session is left unchanged.
        super.setLanguage(language);
        // The session is rebuilt with every field copied from the current one except language;
        // with user U and country C, setLanguage(L) writes Session(U, C, L, profile, method,
        // sessionId, sessionAuthorityId, IP).
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), 
                mainObject.readSession().getCountry(), language, mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    public void setCountry(Country country) throws InvalidResult {
        super.setCountry(country);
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
        // Only the session id changes; the user, country, language, profile, method, authority id
        // and IP are copied from the current session.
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

    public void setReturn( Long myReturn ) throws InvalidResult {
        // This goes straight to mainObject, with no base-class call; the boxed Long means null is
        // accepted here.
        mainObject.setReturn( myReturn );
    }

}
