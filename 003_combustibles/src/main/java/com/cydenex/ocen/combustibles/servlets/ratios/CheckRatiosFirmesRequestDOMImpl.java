/*
 * Reads a ratios-firmes request. initialize() creates a __CheckRatiosFirmes__, and its arranger
 * fills it from the document's root element, so getFecha returns the date parsed from it.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class CheckRatiosFirmesRequestDOMImpl extends RequestDOMImp
    implements ICheckRatiosFirmesRequest {
    
    private __CheckRatiosFirmes__ mainObject;

    public CheckRatiosFirmesRequestDOMImpl(Document request) {
        super(request);
        initialize();
    }

    /**
     * This method is final, so swapping the document re-parses it into a new main object and
     * getFecha reflects the new content.
     */
    public final void setDocument(Document request) {
        super.setDocument(request);
        initialize();
    }

    private void initialize() {
        mainObject = new __CheckRatiosFirmes__();
        try {
            StructureArrangerDOMImpl sarranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(sarranger);
            sarranger.fillFromNode( this.getDocument().getDocumentElement() );
        } catch (InvalidValueFormatException ex) {
            // Only the message is carried into the RuntimeException; the
            // InvalidValueFormatException itself is not attached as cause.
            throw new RuntimeException(ex.getMessage());
        }
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public Date getFecha() throws InvalidRequest {
        return mainObject.getFecha();
    }
}
