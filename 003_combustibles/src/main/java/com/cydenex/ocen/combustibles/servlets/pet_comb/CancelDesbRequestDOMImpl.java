/*
 * Reads an XML request whose only content is a single list struct. initialize, called from the
 * constructor and from setDocument, builds a new holder, registers a StructureArrangerDOMImpl with
 * it and fills it from the document's root element. The getter then reads from that holder, and
 * validateMandatoryFields checks it through the same arranger.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Document accessor for the request complained by the interface:
 * com.cydenex.ocen.combustibles.servlets.pet_comb.ICancelDesbRequest
 */
public class CancelDesbRequestDOMImpl extends RequestDOMImp implements ICancelDesbRequest {
    private ICancelDesbRequest.__CancelDesb__ mainObject;
    public CancelDesbRequestDOMImpl(Document document) {
        super(document);
        // Placed after super(document) because filling the holder reads the stored document.
        initialize();
    }

    public final void setDocument(Document document) {
        super.setDocument(document);
        // Without reinitializing, getCancelDesbList would keep returning the list parsed from the
        // earlier document.
        initialize();
    }

    private void initialize() {
        mainObject = new ICancelDesbRequest.__CancelDesb__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch(InvalidValueFormatException e) {
            // The format error becomes unchecked, keeping only its message, and propagates out of
            // the constructor or setDocument.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * The cast depends on the holder's arranger being the StructureArrangerDOMImpl from
     * initialize.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Returns the complained struct <i>CancelDesbList</i>
     */
    public ICancelDesbRequest.CancelDesbList getCancelDesbList() throws InvalidRequest {
            // The cast fails with ClassCastException on any other type and returns null unchanged.
            return (ICancelDesbRequest.CancelDesbList)mainObject.getCancelDesbList();
    }

} // end of implementation of "com.cydenex.ocen.combustibles.servlets.pet_comb.ICancelDesbRequest"
