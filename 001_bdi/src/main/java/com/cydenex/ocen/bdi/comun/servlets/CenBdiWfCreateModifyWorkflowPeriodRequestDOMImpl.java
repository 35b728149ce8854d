/*
 * Binds an incoming XML request document to a workflow-period structure and exposes it to the
 * caller. The constructor and setDocument both run initialize, which parses the document's root
 * element into a fresh holder object and then stamps that holder with the caller's active session.
 * getWfWorflowPeriod reads from the holder, and validateMandatoryFields checks it through the
 * arranger stored during initialize.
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

public class CenBdiWfCreateModifyWorkflowPeriodRequestDOMImpl extends RequestDOMImp implements ICenBdiWfCreateModifyWorkflowPeriodRequest  { 
    /**
     * Rebuilt from scratch on every initialize call, so it only ever reflects the current
     * document.
     */
    private __CenBdiWfCreateModifyWorkflowPeriod__  mainObject; 
    
    public CenBdiWfCreateModifyWorkflowPeriodRequestDOMImpl(Document document) { 
        super (document); 
        initialize(); 
    } 
    
    /**
     * Re-running initialize replaces the holder, so nothing parsed from the previous document
     * survives.
     */
    public final void setDocument(Document document) { 
        super.setDocument(document); 
        initialize(); 
    } 
    
    private void initialize() { 
        mainObject = new __CenBdiWfCreateModifyWorkflowPeriod__(); 
        // Checked errors from parsing or from reading the active session are rethrown unchecked,
        // so neither the constructor nor setDocument declares them.
        try { 
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false); 
            mainObject.writeArranger(arranger); 
            // Parsing happens before the session is attached; if parsing throws, no session is
            // written.
            arranger.fillFromNode(getDocument().getDocumentElement()); 
            Request.ActiveSession activeSession = getActiveSession(); 
            this.mainObject.writeSession(new Session(    
            activeSession.getUser(),     
            activeSession.getCountry(),     
            activeSession.getLanguage(),     
            activeSession.getProfile(),     
            activeSession.getMethod(),     
            activeSession.getSessionId(),     
            activeSession.getSessionAuthorityId(),     
            activeSession.getIPAddress())); 
        } catch (InvalidValueFormatException ex) { 
          throw new RuntimeException(ex);
        } catch (InvalidRequest ex) { 
          throw new RuntimeException(ex);
        } 
    } 
    
    public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException { 
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct(); 
    } 
    
    public WfWorflowPeriod getWfWorflowPeriod () throws InvalidRequest { 
        return mainObject.getWfWorflowPeriod(); 
    } 
    
    /**
     * Returns false both when the period is absent and when reading it fails with InvalidRequest.
     */
    public boolean existsWfWorflowPeriod () { 
        try { 
            return getWfWorflowPeriod () != null; 
        } catch (InvalidRequest ex) { 
            return false; 
        } 
    } 

}
