/*
 * Reads the functionName field of an incoming request document through a __DatasGenerals__
 * structure filled from the document's root element. The constructor and setDocument both rebuild
 * that structure, so getFunctionName and validateMandatoryFields act on the document supplied
 * last.
 */
package com.cydenex.ocen.cencor.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DatasGeneralsRequestDOMImpl
    extends isf.servlets.RequestDOMImp
    implements IDatasGeneralsRequest {

    private __DatasGenerals__ mainObject;

    public DatasGeneralsRequestDOMImpl(Document requestDocument) {
        super(requestDocument);
        initialize();
    }

    /**
     * @param newDocument org.w3c.dom.Document
     */
    public final void setDocument(Document newDocument) {
        super.setDocument(newDocument);
        initialize();
    }

    private void initialize() {
        StructureArrangerDOMImpl arranger;

        // A new structure is made on each call, so a previous document's values do not remain in
        // mainObject.
        mainObject = new __DatasGenerals__();
        try {
            arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            // Replaces the nude arranger installed by the no-argument __DatasGenerals__
            // constructor before filling from the root element.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // Wrapped unchecked because the constructor and setDocument declare no checked
            // exceptions; only the message is kept.
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * The cast holds because initialize always installs a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public String getFunctionName()
        throws InvalidRequest {
        return mainObject.getFunctionName();
    }
}
