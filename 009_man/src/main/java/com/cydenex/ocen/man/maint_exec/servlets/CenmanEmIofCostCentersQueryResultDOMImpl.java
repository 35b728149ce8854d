/*
 * Holds a cost-center query result that is written into a DOM document rather than read from it.
 * initialize creates a new structure object and attaches a StructureArrangerDOMImpl3 built with
 * the flag pair reversed from the matching request class. It then points the arranger at the root
 * element with setSourceNode instead of filling from it. setListCostCenters stores the list on
 * that structure object.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Esta clase implementa un wrapper para los nodos DOM.
 * Utilice la interfaz para setear y obtener elementos y atributos
 * de DOM node.
 * 
 */
public class CenmanEmIofCostCentersQueryResultDOMImpl extends ResultDOMImpl implements ICenmanEmIofCostCentersQueryResult {
    private ICenmanEmIofCostCentersQueryResult.__CenmanEmIofCostCentersQuery__ mainObject;
    
    /**
     * Calls initialize after the superclass's no-argument constructor. That constructor must leave
     * getDocument() returning a document, or the root element lookup throws.
     */
    public CenmanEmIofCostCentersQueryResultDOMImpl() throws InvalidResult {
        initialize();
    }
    
    public CenmanEmIofCostCentersQueryResultDOMImpl(Document document) throws InvalidResult{
        super(document);
        initialize();
    }
    
    /**
     * Rebuilds the structure object, so a list set before the new document is not on the object
     * that remains.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }
    
    private void initialize(){
        mainObject = new ICenmanEmIofCostCentersQueryResult.__CenmanEmIofCostCentersQuery__();
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) new StructureArrangerDOMImpl3(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }
    
    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
        arranger.validateTopMostStruct();
    }
    
    public void setListCostCenters(ListCostCenters ListCostCenters) throws InvalidResult {
        mainObject.setListCostCenters(ListCostCenters);
    }
}
