/*
 * Parses an incoming DOM insert/update request into a __CenBdiReportInsertUpdate__ and exposes its
 * Global section. initialize runs on construction and on every setDocument: it binds a
 * StructureArrangerDOMImpl, fills the object from the document root, and stores a Session built
 * from the active session's fields. validateMandatoryFields checks the top-level structure through
 * the same arranger, and existsGlobal reports whether the section could be read.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiReportInsertUpdateRequestDOMImpl extends RequestDOMImp
                                                    implements ICenBdiReportInsertUpdateRequest {

    private __CenBdiReportInsertUpdate__ mainObject;

    public CenBdiReportInsertUpdateRequestDOMImpl (Document pDocument){
        super(pDocument);
        this.initialize();
    }

    public final void setDocument(Document document){
        super.setDocument(document);
        this.initialize();
    }

    /**
     * Filling must happen after writeArranger so the arranger has a target object. Parse or
     * session errors become unchecked exceptions with the cause kept, so construction fails rather
     * than leaving a partial request.
     */
    private void initialize(){
        this.mainObject = new __CenBdiReportInsertUpdate__();
        
        try{
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            
            this.mainObject.writeArranger(arranger);
            arranger.fillFromNode(this.getDocument().getDocumentElement());

            Request.ActiveSession session = this.getActiveSession();
            this.mainObject.writeSession(new Session(session.getUser(), session.getCountry(),
                                                     session.getLanguage(), session.getProfile(), session.getMethod(),
                                                     session.getSessionId(), session.getSessionAuthorityId(),
                                                     session.getIPAddress()));
            
        }
        catch ( InvalidValueFormatException ex ) {
            throw new RuntimeException(ex);
        }
        catch ( InvalidRequest ex ) {
            throw new RuntimeException(ex);
        }
    }
    
    public void validateMandatoryFields ( ) throws MissingMandatoryFieldException,
                                                   InvalidValueFormatException {
        ((StructureArrangerDOMImpl) this.mainObject.readArranger()).validateTopMostStruct();
    }
    
    public Global getGlobal() throws InvalidRequest{
        return this.mainObject.getGlobal();
    }
    
    /**
     * An InvalidRequest from getGlobal is treated as an absent section and returns false rather
     * than propagating.
     */
    public boolean existsGlobal(){    
        try {
            return this.getGlobal() != null;
        } catch ( InvalidRequest ex ) {
            return false;
        }
    }

}
