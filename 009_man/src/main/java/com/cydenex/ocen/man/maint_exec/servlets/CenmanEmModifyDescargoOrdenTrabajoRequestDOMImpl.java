/*
 * Reads a work-order discharge modification request from a DOM document and stamps the request's
 * active session onto its structure object. initialize fills a fresh structure object from the
 * root element through a StructureArrangerDOMImpl. It then copies all eight fields of the active
 * session into a new Session written to that object. getDescargo returns the nested discharge
 * structure, and existsDescargo reports whether it could be read without error.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Esta clase implementa un wrapper sobre los nodos DOM.
 * Usted deberá utilizar los metodos set/get/exists facilitados por esta interfaz.
 * para el acceso en busca y actualización de los nodos DOM.
 * 
 */
public class CenmanEmModifyDescargoOrdenTrabajoRequestDOMImpl extends RequestDOMImp implements ICenmanEmModifyDescargoOrdenTrabajoRequest {
    private ICenmanEmModifyDescargoOrdenTrabajoRequest.__CenmanEmModifyDescargoOrdenTrabajo__ mainObject;
    
    public CenmanEmModifyDescargoOrdenTrabajoRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }
    
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }
    
    private void initialize(){
        mainObject = new ICenmanEmModifyDescargoOrdenTrabajoRequest.__CenmanEmModifyDescargoOrdenTrabajo__();
        try{
           StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) new StructureArrangerDOMImpl(mainObject, true, false);
           mainObject.writeArranger(arranger);
           arranger.fillFromNode(getDocument().getDocumentElement());
           
           // Runs only after fillFromNode succeeds; if filling throws, no Session is written.
           Request.ActiveSession activeSession =  this.getActiveSession();
           // The fields follow the Session constructor order: user, country, language, profile,
           // method, session id, authority id, IP address.
           mainObject.writeSession(
                new Session(
                    activeSession.getUser(),
                    activeSession.getCountry(),
                    activeSession.getLanguage(),
                    activeSession.getProfile(),
                    activeSession.getMethod(),
                    activeSession.getSessionId(),
                    activeSession.getSessionAuthorityId(),
                    activeSession.getIPAddress()));
        } catch (InvalidValueFormatException e) {
           // Both handlers keep the original exception as the cause, not just its message, so its
           // stack trace reaches the caller.
           throw new RuntimeException(e);
        } catch(InvalidRequest ire){
         throw new RuntimeException(ire);
      }
    }
    
    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
        arranger.validateTopMostStruct();
    }
    
    public ICenmanEmModifyDescargoOrdenTrabajoRequest.Descargo getDescargo() throws InvalidRequest {
        return mainObject.getDescargo();
    }
    
    public boolean existsDescargo() {
        try{
            ICenmanEmModifyDescargoOrdenTrabajoRequest.Descargo aux = this.getDescargo();
            // True only when the nested structure is non-null. A null value and an InvalidRequest
            // both give false.
            return aux != null;
        }
        catch(InvalidRequest e){
            return false;
        }
    }
}
