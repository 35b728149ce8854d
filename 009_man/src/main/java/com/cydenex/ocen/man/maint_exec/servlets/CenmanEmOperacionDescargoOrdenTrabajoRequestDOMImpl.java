/*
 * Reads an operation-level work-order discharge request from a DOM document. initialize builds a
 * new structure object, attaches a StructureArrangerDOMImpl with the read-side flag pair, and
 * fills it from the root element. It runs from the constructor and again from every setDocument
 * call. getDescargo then reads the filled object.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Esta clase implementa un wrapper sobre los nodos DOM.
 * Usted deberá utilizar los metodos set/get/exists facilitados por esta interfaz.
 * para el acceso en busca y actualización de los nodos DOM.
 * 
 */
public class CenmanEmOperacionDescargoOrdenTrabajoRequestDOMImpl extends RequestDOMImp implements ICenmanEmOperacionDescargoOrdenTrabajoRequest {
    /**
     * Replaced by each initialize call, so data from a previous document does not remain.
     */
    private ICenmanEmOperacionDescargoOrdenTrabajoRequest.__CenmanEmOperacionDescargoOrdenTrabajo__ mainObject;
    
    public CenmanEmOperacionDescargoOrdenTrabajoRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }
    
    /**
     * The superclass must take the document first, since initialize reads its root element.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }
    
    private void initialize(){
        mainObject = new ICenmanEmOperacionDescargoOrdenTrabajoRequest.__CenmanEmOperacionDescargoOrdenTrabajo__();
        try{
           StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) new StructureArrangerDOMImpl(mainObject, true, false);
           mainObject.writeArranger(arranger);
           arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException e) {
           // Converts the checked format error to an unchecked one carrying only the message.
           throw new RuntimeException(e.getMessage());
        }
    }
    
    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
        arranger.validateTopMostStruct();
    }
    
    public ICenmanEmOperacionDescargoOrdenTrabajoRequest.Descargo getDescargo() throws InvalidRequest {
        // No exists method accompanies this getter, so callers handle InvalidRequest directly.
        return mainObject.getDescargo();
    }
}
