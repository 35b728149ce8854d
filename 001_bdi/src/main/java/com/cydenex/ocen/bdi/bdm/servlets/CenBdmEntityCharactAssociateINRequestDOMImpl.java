/*
 * Reads an entity-characteristic association request from a DOM document. initialize builds a
 * structure and has an arranger fill it from the root element. getListCharactAssoc returns the
 * parsed list from that structure. No session is copied, unlike the measurement requests.
 * validateMandatoryFields goes back through the arranger stored on the structure.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmEntityCharactAssociateINRequestDOMImpl extends RequestDOMImp implements ICenBdmEntityCharactAssociateINRequest {

    private ICenBdmEntityCharactAssociateINRequest.__CenBdmEntityCharactAssociateIN__ mainObject;

    public CenBdmEntityCharactAssociateINRequestDOMImpl(Document xmlDocument) {
        super(xmlDocument);
        initialize();
    }

    public final void setDocument(Document xmlDocument) {
        // The structure is rebuilt from the new document, so data parsed from the earlier one is
        // lost.
        super.setDocument(xmlDocument);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenBdmEntityCharactAssociateINRequest.__CenBdmEntityCharactAssociateIN__();
        StructureArrangerDOMImpl arranger;

        try {
            arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());

        } catch (InvalidValueFormatException x) {
            // Only the message is kept: the original exception is not attached as cause, so its
            // stack trace is not carried by the RuntimeException.
            throw new RuntimeException(x.getMessage());
        }
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
        arranger.validateTopMostStruct();
    }

    public ICenBdmEntityCharactAssociateINRequest.ListCharactAssoc getListCharactAssoc() throws InvalidRequest  {
        return mainObject.getListCharactAssoc();
    }

}
