/*
 * Holds the typed result of the external-document operation and writes it into a DOM document.
 * initialize builds a new main object and an arranger whose source node is the document's root
 * element. The setters pass the identifier, optimistic-lock value and flag to that main object.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiExternalDocumentResultDOMImpl extends ResultDOMImpl implements ICenBdiExternalDocumentResult {
    
    private ICenBdiExternalDocumentResult.__CenBdiExternalDocument__ mainObject;
    
    /**
     * Uses the superclass's default document; initialize dereferences getDocument(), so that
     * document must exist by now.
     */
    public CenBdiExternalDocumentResultDOMImpl() throws InvalidResult {
        initialize();
    }
    
    public CenBdiExternalDocumentResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }
    
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }
    
    private void initialize() {
        mainObject = new __CenBdiExternalDocument__();
        StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(structureArranger);
        structureArranger.setSourceNode(getDocument().getDocumentElement());
    }
    
    /**
     * Delegates to the arranger stored by initialize; the cast holds because that is the only
     * arranger written to the main object.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }
    
    public void setIdDocum(Long id_docum) throws InvalidResult {
        mainObject.setIdDocum(id_docum);
    }
    
    public void setOptimistLock(Long optimist_lock) throws InvalidResult {
        mainObject.setOptimistLock(optimist_lock);
    }
    
    public void setDocFlag(Boolean doc_flag) throws InvalidResult {
        mainObject.setDocFlag(doc_flag);
    }
}
