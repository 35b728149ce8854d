/*
 * Exposes the DatosBatch of a DOM request document through a typed request object. On construction
 * or setDocument, initialize builds a fresh mainObject and binds a StructureArrangerDOMImpl to it.
 * It fills mainObject from the root element and then writes a Session copied from the active
 * session. getDatosBatch reads from mainObject, and existsDatosBatch wraps it so that failures and
 * absence both give false.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of Java interface <b>ICenbdiThrowBatchRequest</b>
 */
public class CenbdiThrowBatchRequestDOMImpl extends RequestDOMImp 
                                             implements ICenbdiThrowBatchRequest {

    /**
     * Recreated by each initialize call, so its DatosBatch and session always match the current
     * document.
     */
    private ICenbdiThrowBatchRequest.__CenbdiThrowBatch__ mainObject;

    public CenbdiThrowBatchRequestDOMImpl(Document document) {
        // The base class must hold the document first, because initialize reads the root element
        // and the active session from it.
        super(document);
        initialize();
    }

    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenbdiThrowBatchRequest.__CenbdiThrowBatch__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
            Request.ActiveSession activeSession = getActiveSession();
            // All eight active-session values are copied in a fixed order: user, country,
            // language, profile, method, session id, authority id, IP address.
            Session sessionData = new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(),activeSession.getProfile(),
            activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress());
            mainObject.writeSession(sessionData);
        } catch (InvalidValueFormatException e) {
            // Both caught exceptions are rethrown unchecked with the original kept as the cause,
            // unlike the request classes that keep only the message.
            throw new RuntimeException(e);
        } catch (InvalidRequest e) {
            throw new RuntimeException(e);
        }
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException{
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }


    
    public DatosBatch getDatosBatch() throws InvalidRequest  {
        return mainObject.getDatosBatch();
    }
    
    /**
     * Returns false for a null DatosBatch and for an InvalidRequest alike, so this cannot tell a
     * missing value from an unreadable one.
     */
    public boolean existsDatosBatch(){
        try{
            return (getDatosBatch() != null);
        }
        catch(InvalidRequest e){
            return false;
        }
    }
    
}
