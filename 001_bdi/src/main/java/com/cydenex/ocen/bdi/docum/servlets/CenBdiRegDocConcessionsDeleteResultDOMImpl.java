/*
 * Builds the result of a concession delete as a DOM document, whose only typed field here is the
 * concession id. initialize sets up a main object with a StructureArrangerDOMImpl whose source
 * node is the root element, and setIdConcesion hands the value to that object.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiRegDocConcessionsDeleteResultDOMImpl extends ResultDOMImpl implements ICenBdiRegDocConcessionsDeleteResult {
    
    private ICenBdiRegDocConcessionsDeleteResult.__CenBdiRegDocConcessionsDelete__ mainObject;
    
    public CenBdiRegDocConcessionsDeleteResultDOMImpl() throws InvalidResult {
        initialize();
    }
    
    /**
     * With or without a document argument, construction ends in initialize, which needs
     * getDocument() to be non-null.
     */
    public CenBdiRegDocConcessionsDeleteResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }
    
    /**
     * Replacing the document also replaces the main object, dropping any concession id already
     * set.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }
    
    private void initialize() {
        mainObject = new __CenBdiRegDocConcessionsDelete__();
        StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(structureArranger);
        structureArranger.setSourceNode(getDocument().getDocumentElement());
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }
    
    public void setIdConcesion(Long id_concesion) throws InvalidResult {
        mainObject.setIdConcesion(id_concesion);
    }
}
