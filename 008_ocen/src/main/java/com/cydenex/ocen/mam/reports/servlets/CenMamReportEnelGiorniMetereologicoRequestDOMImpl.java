package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

/**
 * DOM-based implementation of the interface of CenMamReportEnelGiorniMetereologico request
 */
public class CenMamReportEnelGiorniMetereologicoRequestDOMImpl extends RequestDOMImp  implements ICenMamReportEnelGiorniMetereologicoRequest{
    
    private __CenMamReportEnelGiorniMetereologico__ mainObject;
    
    /** 
     * Creates a new instance with the given document and initializes the session
     */
    public CenMamReportEnelGiorniMetereologicoRequestDOMImpl(org.w3c.dom.Document doc) {
        super(doc);
        // Fills the fields and copies the active session. If either step fails, construction
        // throws an unchecked exception.
        initialize();
    }

    /**
     * Sets the underlying document and initializes it and the session
     */    
    public final void setDocument(org.w3c.dom.Document xmlDocument) {
        super.setDocument(xmlDocument);
        // A fresh main object is filled and given a new session copy, and the previous ones are
        // discarded.
        initialize();
    }

    /**
     * Initializes all fields
     */    
    private void initialize() {
        mainObject = new __CenMamReportEnelGiorniMetereologico__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,
                                                                             true,
                                                                             false);
            // Registered before filling so that validateMandatoryFields() can reach it through
            // readArranger().
            mainObject.writeArranger(arranger);
            // A format error here skips the session copy below.
            arranger.fillFromNode(getDocument().getDocumentElement());
            // The active session's eight fields are copied into a new Session held by the main
            // object, in the order user, country, language, profile, method, session id, authority
            // id, IP address.
            Request.ActiveSession activeSession = getActiveSession();
            mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(),
                activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
        } catch (InvalidValueFormatException e) {
            // The caught exception is kept as the cause.
            throw new RuntimeException(e);
        } catch (InvalidRequest e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Validates mandatory fields of the XML document.
     * @throws MissingMandatoryFieldException if some field is not set
     */    
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }
    
    //=======================================================================
    // Definition of accessors for request fields.
    //=======================================================================
            
    /**
     * Gets the value <code>GlobalReport</code>
     * @return the <code>GlobalReport</code> expression
     */   
    public GlobalReport getGlobalReport() throws InvalidRequest {
        return mainObject.getGlobalReport();
    }
    
    /**
     * Test if this <code>GlobalReport</code> is present into XML DOM tree
     * @return true if this <code>GlobalReport</code> exists, false otherwise
     */
    public boolean existsGlobalReport() {
        try {
            // Reports false both when the getter returns null and when it throws InvalidRequest.
            return getGlobalReport() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }
}
