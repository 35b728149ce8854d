/*
 * Reads an XML request document into a __RegularizationData__ structure and exposes its
 * Regularizaciones part. The constructor and setDocument both rebuild the structure from the root
 * element of the current document, so earlier data is discarded. validateMandatoryFields then
 * validates through the arranger that initialize attached to the structure.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb.top;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class RegularizationDataRequestDOMImpl extends RequestDOMImp implements IRegularizationDataRequest {

    private __RegularizationData__ mainObject;

    public RegularizationDataRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }

    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    /**
     * The arranger is bound to the structure before filling, so the later readArranger call in
     * validateMandatoryFields reaches it. Format errors during filling leave the constructor or
     * setDocument as a RuntimeException with only the message.
     */
    private void initialize() {
        mainObject = new __RegularizationData__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
                mainObject, true, false
            );
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException exc) {
            throw new RuntimeException(exc.getMessage());
        }
    }

    public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public Regularizaciones getRegularizaciones() throws InvalidRequest {
        // Reads from the structure built by the last initialize call.
        return mainObject.getRegularizaciones();
    }
}
