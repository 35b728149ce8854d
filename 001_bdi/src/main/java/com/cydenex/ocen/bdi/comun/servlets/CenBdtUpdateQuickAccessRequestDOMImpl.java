/*
 * Wraps a DOM request document in a typed request object and exposes its QuickAccesList and
 * QuickAccesListDelete parts. When the object is built or given a new document, initialize creates
 * a fresh mainObject and binds a StructureArrangerDOMImpl to it with the flags true,false. It then
 * passes the root element to fillFromNode and copies the active session's eight values into
 * mainObject. The getters read from mainObject, and each exists method returns false both when the
 * value is null and when reading it throws InvalidRequest.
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
 * Implementation of Java interface <b>ICenBdtUpdateQuickAccessRequest</b>
 */
public class CenBdtUpdateQuickAccessRequestDOMImpl extends RequestDOMImp 
                                             implements ICenBdtUpdateQuickAccessRequest {

    /**
     * Replaced on every initialize call, so its values always come from the document last set and
     * are never merged across documents.
     */
    private ICenBdtUpdateQuickAccessRequest.__CenBdtUpdateQuickAccess__ mainObject;

    public CenBdtUpdateQuickAccessRequestDOMImpl(Document document) {
        // super(document) must run before initialize, because initialize reads the root element
        // through getDocument().
        super(document);
        initialize();
    }

    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenBdtUpdateQuickAccessRequest.__CenBdtUpdateQuickAccess__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
            Request.ActiveSession activeSession = getActiveSession();
            // The Session takes all eight active-session values in this fixed order. A checked
            // failure from filling or from these session steps comes out as an unchecked
            // RuntimeException that keeps the original exception as its cause.
            Session sessionData = new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(),activeSession.getProfile(),
            activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress());
            mainObject.writeSession(sessionData);
        } catch (InvalidValueFormatException e) {
            throw new RuntimeException(e);
        } catch (InvalidRequest e) {
            throw new RuntimeException(e);
        }
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException{
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }


    
    public QuickAccesList getQuickAccesList() throws InvalidRequest  {
        return mainObject.getQuickAccesList();
    }
    
    /**
     * A caller cannot tell an absent list from a failed read, because both give false.
     */
    public boolean existsQuickAccesList(){
        try{
            return (getQuickAccesList() != null);
        }
        catch(InvalidRequest e){
            return false;
        }
    }
    
    public QuickAccesListDelete getQuickAccesListDelete() throws InvalidRequest  {
        return mainObject.getQuickAccesListDelete();
    }
    
    public boolean existsQuickAccesListDelete(){
        try{
            return (getQuickAccesListDelete() != null);
        }
        catch(InvalidRequest e){
            return false;
        }
    }
    
}
