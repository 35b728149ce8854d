/*
 * Exposes a query request's company and business unit, read from a DOM document. The constructor
 * and each setDocument call run initialize. It builds a fresh structure object, attaches a
 * StructureArrangerDOMImpl3 to it, and fills the object from the document's root element. The
 * getters read that object, and the exists methods wrap the getters. validateMandatoryFields
 * reaches the arranger through the same object, so it checks whichever document was set last.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Esta clase implementa un wrapper sobre los nodos DOM.
 * Usted deberá utilizar los metodos set/get/exists facilitados por esta interfaz.
 * para el acceso en busca y actualización de los nodos DOM.
 * 
 */
public class CenmanEmIofCostCentersQueryRequestDOMImpl extends RequestDOMImp implements ICenmanEmIofCostCentersQueryRequest {
    /**
     * Replaced on every initialize call, so values filled from an earlier document do not survive
     * a setDocument.
     */
    private ICenmanEmIofCostCentersQueryRequest.__CenmanEmIofCostCentersQuery__ mainObject;
    
    public CenmanEmIofCostCentersQueryRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }
    
    /**
     * The superclass must hold the new document before initialize runs, because initialize reads
     * the root element through getDocument().
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }
    
    private void initialize(){
        mainObject = new ICenmanEmIofCostCentersQueryRequest.__CenmanEmIofCostCentersQuery__();
        try{
           StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) new StructureArrangerDOMImpl3(mainObject, true, false);
           mainObject.writeArranger(arranger);
           arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException e) {
           // Turns the checked format error into an unchecked one, so the constructor and
           // setDocument declare no exceptions. Only the message text is carried.
           throw new RuntimeException(e.getMessage());
        }
    }
    
    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
        // Finds the arranger again through readArranger, since the class keeps no field for it.
        arranger.validateTopMostStruct();
    }
    
    public java.lang.String getCompany() throws InvalidRequest {
        return mainObject.getCompany();
    }
    
    public boolean existsCompany() {
        try{
            String aux = this.getCompany();
            // True only when the getter returns a non-null value. A null value and an
            // InvalidRequest both give false.
            return aux != null;
        }
        catch(InvalidRequest e){
            return false;
        }
    }
    
    public java.lang.String getBusinessUnit() throws InvalidRequest {
        return mainObject.getBusinessUnit();
    }
    
    public boolean existsBusinessUnit() {
        try{
            String aux = this.getBusinessUnit();
            return aux != null;
        }
        catch(InvalidRequest e){
            return false;
        }
    }
}
