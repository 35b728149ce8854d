/*
 * Exposes an incoming request DOM document through typed getters by building a __CallCencor__
 * structure bound to the document's root element. The constructor and setDocument both rebuild
 * that structure, so the getters and validateMandatoryFields act on the document supplied last.
 */
package com.cydenex.ocen.cencor.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CallCencorRequestDOMImpl
    extends isf.servlets.RequestDOMImp
    implements ICallCencorRequest {

    /**
     * Replaced on every initialize call; it also carries the arranger that validateMandatoryFields
     * reads back.
     */
    private __CallCencor__ mainObject;

    public CallCencorRequestDOMImpl(Document requestDocument) {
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

        // A new structure replaces the old one, so nothing read from a previous document stays in
        // mainObject.
        mainObject = new __CallCencor__();
        try {
            // writeArranger swaps out the StructureArrangerNudeImpl that the no-argument
            // __CallCencor__ constructor installed, and the structure is then filled from the root
            // element through this new arranger.
            arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // The format error becomes an unchecked exception carrying only its message, because
            // neither the constructor nor setDocument declares checked exceptions.
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * The cast holds because initialize always installs a StructureArrangerDOMImpl before any
     * caller can reach this method.
     */
    public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public ListData getListData()
        throws InvalidRequest {
        return mainObject.getListData();
    }

    public String getCodeInterfase()
        throws InvalidRequest {
        return mainObject.getCodeInterfase();
    }

    public String getStringPlaneOutput()
        throws InvalidRequest {
        return mainObject.getStringPlaneOutput();
    }

    public String getDescError()
        throws InvalidRequest {
        return mainObject.getDescError();
    }
}
