/*
 * Collects a state-change outcome into a DOM-backed result. initialize creates a
 * __ChangeStateShipment__ structure and binds its arranger to the document's root element.
 * setChangeStateOK and setMessage then write the two result fields into that structure. Both
 * constructors and setDocument run initialize, so a replaced document starts with an empty
 * structure.
 */
package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ChangeStateShipmentResultDOMImpl extends ResultDOMImpl implements IChangeStateShipmentResult {
    private IChangeStateShipmentResult.__ChangeStateShipment__ mainObject;

    /**
     * Relies on the superclass constructor to provide a document, because initialize reads its
     * root element.
     */
    public ChangeStateShipmentResultDOMImpl() throws InvalidResult  {
        super();
        initialize();
    }

    public ChangeStateShipmentResultDOMImpl(Document doc)  throws InvalidResult {
        super(doc);
        initialize();
    }

    /**
     * Values set earlier remain on the discarded structure and must be set again.
     */
    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize()  {
        mainObject = new IChangeStateShipmentResult.__ChangeStateShipment__();
        StructureArrangerDOMImpl oArranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(oArranger);
        oArranger.setSourceNode(getDocument().getDocumentElement());
    }




    /**
     * The cast holds because initialize installs a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields()
            throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    /**
     * The value is a String; the field definition describes it as 1 or 0, depending on whether the
     * state change was made.
     */
    public void setChangeStateOK(String pChangeStateOK) throws InvalidResult {
        mainObject.setChangeStateOK(pChangeStateOK);
    }
    public void setMessage(String pMessage) throws InvalidResult {
        mainObject.setMessage(pMessage);
    }

}
