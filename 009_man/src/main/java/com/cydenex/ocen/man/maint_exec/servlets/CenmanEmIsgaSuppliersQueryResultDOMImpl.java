/*
 * Holds a supplier query result written onto a DOM document. initialize creates a fresh structure
 * object, attaches a StructureArrangerDOMImpl with the write-side flag pair, and points it at the
 * root element through setSourceNode. setListSuppliers stores the list on that object, and
 * validateMandatoryFields checks it through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Esta clase implementa un wrapper para los nodos DOM.
 * Utilice la interfaz para setear y obtener elementos y atributos
 * de DOM node.
 * 
 */
public class CenmanEmIsgaSuppliersQueryResultDOMImpl extends ResultDOMImpl implements ICenmanEmIsgaSuppliersQueryResult {
    private ICenmanEmIsgaSuppliersQueryResult.__CenmanEmIsgaSuppliersQuery__ mainObject;
    
    /**
     * The superclass's no-argument constructor must leave getDocument() non-null, because
     * initialize reads its root element.
     */
    public CenmanEmIsgaSuppliersQueryResultDOMImpl() throws InvalidResult {
        initialize();
    }
    
    public CenmanEmIsgaSuppliersQueryResultDOMImpl(Document document) throws InvalidResult{
        super(document);
        initialize();
    }
    
    /**
     * Reruns initialize, so any list set before this call is left on the discarded structure
     * object.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }
    
    private void initialize(){
        mainObject = new ICenmanEmIsgaSuppliersQueryResult.__CenmanEmIsgaSuppliersQuery__();
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }
    
    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
        arranger.validateTopMostStruct();
    }
    
    public void setListSuppliers(ListSuppliers ListSuppliers) throws InvalidResult {
        // Writes to whichever structure object the latest initialize created.
        mainObject.setListSuppliers(ListSuppliers);
    }
}
