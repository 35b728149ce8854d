/*
 * Reads a closing request. initialize() fills a __GenerateClosing__ from the document's root
 * element via its arranger, and getGenerateClosing returns the GenerateClosing structure parsed
 * from it.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class GenerateClosingRequestDOMImpl extends RequestDOMImp
    implements IGenerateClosingRequest {
    
    private __GenerateClosing__ mainObject;

    public GenerateClosingRequestDOMImpl(Document request) {
        super(request);
        initialize();
    }

    /**
     * This method is final, so each new document is parsed into a fresh main object.
     */
    public final void setDocument(Document request) {
        super.setDocument(request);
        initialize();
    }

    private void initialize() {
        mainObject = new __GenerateClosing__();
        try {
            StructureArrangerDOMImpl sarranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(sarranger);
            sarranger.fillFromNode( this.getDocument().getDocumentElement() );
        } catch (InvalidValueFormatException ex) {
            // Format errors surface as an unchecked RuntimeException holding only the message,
            // since neither setDocument nor the constructor declares checked exceptions.
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * Validation uses the arranger from the last initialize(), so it checks the structure parsed
     * from the current document.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public GenerateClosing getGenerateClosing() throws InvalidRequest {
        return mainObject.getGenerateClosing();
    }
}
