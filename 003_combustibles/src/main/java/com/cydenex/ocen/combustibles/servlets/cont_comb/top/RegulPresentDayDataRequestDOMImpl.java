/*
 * Wraps an incoming XML request document as a typed request whose data is held in a
 * __RegulPresentDayData__ structure. Both the constructor and setDocument call initialize, so each
 * supplied document gets a fresh structure filled from that document's root element. After that,
 * validateMandatoryFields runs validation through the arranger bound to the structure, and
 * getRegularizaciones reads the Regularizaciones part.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb.top;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class RegulPresentDayDataRequestDOMImpl extends RequestDOMImp implements IRegulPresentDayDataRequest {

    /**
     * Replaced rather than updated on every initialize call, so it only ever reflects the latest
     * document.
     */
    private __RegulPresentDayData__ mainObject;

    public RegulPresentDayDataRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }

    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    /**
     * Builds a new arranger over a new structure and fills it from the document's root element,
     * not from a content node. A value-format error is rethrown as an unchecked RuntimeException
     * carrying only its message.
     */
    private void initialize() {
        mainObject = new __RegulPresentDayData__();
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
        return mainObject.getRegularizaciones();
    }
}
