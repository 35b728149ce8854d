/*
 * Builds the XML result for inserting navigation group items: each constructor and setDocument
 * call rebuild a fresh main object tied to the current document's root element through a structure
 * arranger, and setGlobal stores the payload in that object. The session setters first update the
 * inherited result state, then replace the main object's stored session with a copy that differs
 * only in the changed field, so the two stay in step. Since initialize discards the previous main
 * object, a setDocument call after any setter drops the global and session values already written
 * to it.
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

/***
 * Class CenBdiInsertNavGrItemsResultDOMImpl
 *
 * Servlet DOM-Based implementation of an XMLResult: CenBdiInsertNavGrItems
 *
 */

public class CenBdiInsertNavGrItemsResultDOMImpl
    extends  ResultDOMImpl
    implements ICenBdiInsertNavGrItemsResult
{

    /**
     * Holds the payload, the arranger and the session copy; every setter below writes into
     * whichever instance initialize created last.
     */
    private ICenBdiInsertNavGrItemsResult.__CenBdiInsertNavGrItems__   mainObject;


    /**
     * Default constructor. 
     */
    public CenBdiInsertNavGrItemsResultDOMImpl() throws InvalidResult {
        super();
        // initialize reads getDocument().getDocumentElement(), so it relies on the base
        // constructor having set up a document first.
        initialize();
    }


    /**
     * Constructor with initial document object
     */
    public CenBdiInsertNavGrItemsResultDOMImpl(Document documentObject) throws InvalidResult {
        super(documentObject);
        initialize();
    }

    
    /**
     * Provide new document reference
     * Set new document object as current documentObject attribute.  Call super.setDocument().
     * 
     * @param  newDocument  New document object
     */
    public final void setDocument(Document newDocument) {
        // The base document is replaced before initialize runs, so the new arranger is bound to
        // the new root element rather than the old one.
        super.setDocument(newDocument);
        initialize();
    }

    /**
     * Initialize result object information from document object supplied
     */
    private void initialize() {
        mainObject = new ICenBdiInsertNavGrItemsResult.__CenBdiInsertNavGrItems__();
        // Unlike the request classes, which pass (true, false) and call fillFromNode, this
        // arranger gets (false, true) and the root is only set as its source node.
        StructureArrangerDOMImpl sArranger = new StructureArrangerDOMImpl(mainObject, false, true);
        // The arranger is registered here so that validateMandatoryFields can later fetch it with
        // readArranger and cast it back.
        mainObject.writeArranger(sArranger);
        // An empty session is written here (the request side writes the caller's active session);
        // the session setters below depend on readSession() returning one.
        mainObject.writeSession(new Session());
        sArranger.setSourceNode(getDocument().getDocumentElement());
    }
        
    /**
     * Validate the mandatory fields for this Result
     * Verify all mandatory fields are present and are not null.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    
    /***
     * ICenBdiInsertNavGrItemsResult method sets Global object.
     */
    public void setGlobal(ICenBdiInsertNavGrItemsResult.Global newGlobal) throws InvalidResult  {
        mainObject.setGlobal(newGlobal);
    }

    
    /**
     * Session setters: also keep the session stored in the main object up to date
     */
    public void setLanguage(Language newLanguage) throws InvalidResult {
        super.setLanguage(newLanguage);
        // The session is rebuilt rather than changed in place: the other seven fields are read
        // back from the stored session and the new value goes in its own slot. For example, after
        // setLanguage(L) and then setCountry(C), the second call reads L back through readSession,
        // so both values survive.
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), newLanguage, mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    public void setCountry(Country newCountry) throws InvalidResult {
        super.setCountry(newCountry);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), newCountry, mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    public void setMethod(Method newMethod) throws InvalidResult {
        super.setMethod(newMethod);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), newMethod, mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    public void setUser(User newUser) throws InvalidResult {
        super.setUser(newUser);
        // The user is the first constructor argument; all other fields are copied from the stored
        // session.
        mainObject.writeSession(new Session(newUser, mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    public void setProfile(Profile newProfile) throws InvalidResult {
        super.setProfile(newProfile);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), newProfile, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    public void setSessionId(String newSessionId) throws InvalidResult {
        super.setSessionId(newSessionId);
        // The new session id goes in the sixth position, between method and session authority id.
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), newSessionId, mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    public void setSessionAuthorityId(String newSessionAuthorityId) throws InvalidResult {
        super.setSessionAuthorityId(newSessionAuthorityId);
        // The IP address is always carried over unchanged, because no setter in this class
        // replaces it.
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), newSessionAuthorityId, mainObject.readSession().getIPAddress()));
    }

    
}
