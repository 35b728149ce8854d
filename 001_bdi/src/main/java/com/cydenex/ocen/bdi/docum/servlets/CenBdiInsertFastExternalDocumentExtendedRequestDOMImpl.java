/*
 * Parses a fast-insert request carrying one Documento section from a DOM document, and lets the
 * caller replace that section and turn the request into a result. initialize creates the main
 * object, attaches a StructureArrangerDOMImpl and fills it from the root element. getDocumento,
 * setDocumento and toResult then work on that state.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiInsertFastExternalDocumentExtendedRequestDOMImpl extends RequestDOMImp implements ICenBdiInsertFastExternalDocumentExtendedRequest {
    
    private ICenBdiInsertFastExternalDocumentExtendedRequest.__CenBdiInsertFastExternalDocument__ mainObject;
    
    public CenBdiInsertFastExternalDocumentExtendedRequestDOMImpl(
            Document document) {
        super(document);
        initialize();
    }
    
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }
    
    private void initialize() {
        mainObject = new __CenBdiInsertFastExternalDocument__();
        try {
            StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(mainObject, true, true);
            mainObject.writeArranger(structureArranger);
            structureArranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // Only the message text is passed on, so the thrown RuntimeException carries no cause.
            throw new RuntimeException(ex.getMessage());
        }
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }
    
    public ICenBdiInsertFastExternalDocumentExtendedRequest.Documento getDocumento() throws InvalidRequest {
        return mainObject.getDocumento();
    }
    
    public void setDocumento(ICenBdiInsertFastExternalDocumentExtendedRequest.Documento documento) throws InvalidResult {
        // The value goes to the main object; a later setDocument discards it, since initialize
        // builds a new main object.
        mainObject.setDocumento(documento);
    }
    
    public Result toResult() throws InvalidResult {
        // Builds a generic ResultDOMImpl from this request's current document rather than a typed
        // result object.
        return new ResultDOMImpl(getDocument());
    }
    
}
