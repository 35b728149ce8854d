/*
 * Builds the result of a read-document call as a DOM document. initialize creates the main object
 * and an arranger whose source node is the root element. The five setters pass id, optimistic-lock
 * value, document bytes as text, name and flag to that main object, and validateMandatoryFields
 * checks the top-level structure through the same arranger.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiReadDocumResultDOMImpl extends ResultDOMImpl implements ICenBdiReadDocumResult {
    
    private ICenBdiReadDocumResult.__CenBdiReadDocum__ mainObject;
    
    /**
     * initialize reads getDocument() right after the superclass's default constructor, so a
     * document must be present by then.
     */
    public CenBdiReadDocumResultDOMImpl() throws InvalidResult {
        initialize();
    }
    
    public CenBdiReadDocumResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }
    
    public final void setDocument(Document document) {
        super.setDocument(document);
        // A fresh main object is created, so values set before this call are not carried over.
        initialize();
    }
    
    private void initialize() {
        mainObject = new __CenBdiReadDocum__();
        StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(structureArranger);
        structureArranger.setSourceNode(getDocument().getDocumentElement());
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }
    
    public void setIdDocument(Long id_document) throws InvalidResult {
        mainObject.setIdDocument(id_document);
    }
    
    public void setOptimistLock(Long optimist_lock) throws InvalidResult {
        mainObject.setOptimistLock(optimist_lock);
    }
    
    public void setDocBytes(String doc_bytes) throws InvalidResult {
        mainObject.setDocBytes(doc_bytes);
    }
    
    public void setDocumentName(String document_name) throws InvalidResult {
        mainObject.setDocumentName(document_name);
    }
    
    public void setDocFlag(Boolean doc_flag) throws InvalidResult {
        mainObject.setDocFlag(doc_flag);
    }
}
