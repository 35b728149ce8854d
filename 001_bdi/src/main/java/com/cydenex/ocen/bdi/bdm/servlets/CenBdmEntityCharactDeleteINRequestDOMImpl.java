/*
 * Reads an entity-characteristic deletion request from a DOM document. initialize creates a
 * structure and lets an arranger fill it from the root element. getListCharact returns the parsed
 * list from that structure. No session is copied. validateMandatoryFields checks the structure
 * through the arranger saved during initialize.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmEntityCharactDeleteINRequestDOMImpl extends RequestDOMImp implements ICenBdmEntityCharactDeleteINRequest {

    private ICenBdmEntityCharactDeleteINRequest.__CenBdmEntityCharactDeleteIN__ mainObject;

    public CenBdmEntityCharactDeleteINRequestDOMImpl(Document xmlDocument) {
        super(xmlDocument);
        initialize();
    }

    public final void setDocument(Document xmlDocument) {
        // The new document is installed first; initialize then rebuilds the structure from it and
        // discards the earlier parse.
        super.setDocument(xmlDocument);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenBdmEntityCharactDeleteINRequest.__CenBdmEntityCharactDeleteIN__();
        StructureArrangerDOMImpl arranger;

        try {
            arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());

        } catch (InvalidValueFormatException x) {
            // A format failure while filling becomes a RuntimeException carrying only the message,
            // with no cause attached.
            throw new RuntimeException(x.getMessage());
        }
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
        arranger.validateTopMostStruct();
    }

    public ICenBdmEntityCharactDeleteINRequest.ListCharact getListCharact() throws InvalidRequest  {
        return mainObject.getListCharact();
    }

}
