/*
 * Reads a supplier query request from a DOM document and exposes only the supply id, as a Long.
 * initialize builds a new structure object, attaches a StructureArrangerDOMImpl with the read-side
 * flag pair, and fills it from the root element. Both the constructor and setDocument run it after
 * the superclass has received the document.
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
public class CenmanEmIsgaSuppliersQueryRequestDOMImpl extends RequestDOMImp implements ICenmanEmIsgaSuppliersQueryRequest {
    private ICenmanEmIsgaSuppliersQueryRequest.__CenmanEmIsgaSuppliersQuery__ mainObject;
    
    public CenmanEmIsgaSuppliersQueryRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }
    
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }
    
    private void initialize(){
        mainObject = new ICenmanEmIsgaSuppliersQueryRequest.__CenmanEmIsgaSuppliersQuery__();
        try{
           StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) new StructureArrangerDOMImpl(mainObject, true, false);
           mainObject.writeArranger(arranger);
           arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException e) {
           // Rethrows as unchecked with only the message text, so constructing the request
           // declares no checked exception.
           throw new RuntimeException(e.getMessage());
        }
    }
    
    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
        arranger.validateTopMostStruct();
    }
    
    public java.lang.Long getSupplyId() throws InvalidRequest {
        // There is no exists method for this field, so callers must handle InvalidRequest
        // themselves.
        return mainObject.getSupplyId();
    }
    
}
