package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/***
 * Class CenBdiInsertLoginRegistrationRequestDOMImpl
 *
 * Servlet DOM-Based implementation of an XMLRequest: CenBdiInsertLoginRegistration
 *
 */

public class CenBdiInsertLoginRegistrationRequestDOMImpl
    extends  RequestDOMImp
    implements ICenBdiInsertLoginRegistrationRequest
{

    private ICenBdiInsertLoginRegistrationRequest.__CenBdiInsertLoginRegistration__   mainObject;


    /**
     * Constructor for CenBdiInsertLoginRegistrationRequestDOMImpl taking initial document object
     */
    public CenBdiInsertLoginRegistrationRequestDOMImpl(Document documentObject) {
        // The document must be stored before initialize(), which fills mainObject from it and then
        // reads the active session.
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
        // Re-initializing also takes a fresh copy of the active session.
        super.setDocument(newDocument);
        initialize();
    }

    /**
     * Initialize request object information from document object supplied
     */
    private void initialize() {
        mainObject = new ICenBdiInsertLoginRegistrationRequest.__CenBdiInsertLoginRegistration__();
        try {
            StructureArrangerDOMImpl sArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(sArranger);
            sArranger.fillFromNode(getDocument().getDocumentElement());
            // The session is copied after the body is filled; it is a snapshot, so later changes
            // to the active session are not seen until initialize() runs again.
            Request.ActiveSession activeSession = getActiveSession();
            // Arguments follow the Session constructor order: user, country, language, profile,
            // method, session id, session authority id, IP address.
            mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
        } catch (InvalidValueFormatException e ) {
            // The cause is attached here, so the original stack trace is kept.
            throw new RuntimeException(e);
        } catch (InvalidRequest e) {
            // InvalidRequest from reading the active session is rethrown unchecked, so a
            // constructor or setDocument() call can fail without a declared exception.
            throw new RuntimeException(e);
        }

    }
        
    /**
     * Validate the mandatory fields for this Request
     * Verify all mandatory fields are present and are not null.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    
    /***
     * ICenBdiInsertLoginRegistrationRequest method gets a 'Long'.
     */
    public Long getUserId() throws InvalidRequest  {
        return mainObject.getUserId();
    }

    /** Verify if userId is present */
    public boolean existsUserId() {
        // A getter that throws InvalidRequest counts as absent, so this returns false instead of
        // passing the error on.
        try { return getUserId() != null; } catch(InvalidRequest e) { return false; }
    }

    /***
     * ICenBdiInsertLoginRegistrationRequest method gets a 'String'.
     */
    public String getUserName() throws InvalidRequest  {
        return mainObject.getUserName();
    }

    /** Verify if userName is present */
    public boolean existsUserName() {
        // Same rule as existsUserId(): a null value and a failed read both give false.
        try { return getUserName() != null; } catch(InvalidRequest e) { return false; }
    }

    /***
     * ICenBdiInsertLoginRegistrationRequest method gets a 'String'.
     */
    public String getDescCorta() throws InvalidRequest  {
        return mainObject.getDescCorta();
    }

    /** Verify if descCorta is present */
    public boolean existsDescCorta() {
        try { return getDescCorta() != null; } catch(InvalidRequest e) { return false; }
    }

    /***
     * ICenBdiInsertLoginRegistrationRequest method gets a 'String'.
     */
    public String getDescLarga() throws InvalidRequest  {
        return mainObject.getDescLarga();
    }

    /** Verify if descLarga is present */
    public boolean existsDescLarga() {
        try { return getDescLarga() != null; } catch(InvalidRequest e) { return false; }
    }

    /***
     * ICenBdiInsertLoginRegistrationRequest method gets a 'String'.
     */
    public String getVersionProduct() throws InvalidRequest  {
        return mainObject.getVersionProduct();
    }

    /** Verify if versionProduct is present */
    public boolean existsVersionProduct() {
        try { return getVersionProduct() != null; } catch(InvalidRequest e) { return false; }
    }

    
}
