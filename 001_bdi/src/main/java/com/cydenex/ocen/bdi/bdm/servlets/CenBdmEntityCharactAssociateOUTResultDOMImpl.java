/*
 * Builds an entity-characteristic association result on a DOM document. initialize binds a new
 * structure to the root element through an arranger. setListCharactAssoc stores the list there.
 * validateMandatoryFields checks the structure through that same arranger. No session values are
 * synchronised, unlike the emergency-management result.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmEntityCharactAssociateOUTResultDOMImpl extends ResultDOMImpl implements ICenBdmEntityCharactAssociateOUTResult {

    private ICenBdmEntityCharactAssociateOUTResult.__CenBdmEntityCharactAssociateOUT__ mainObject;

    /**
     * Through the implicit superclass constructor, this depends on a document being available when
     * initialize reads its root element.
     */
    public CenBdmEntityCharactAssociateOUTResultDOMImpl() throws InvalidResult {
        initialize();
    }

    public CenBdmEntityCharactAssociateOUTResultDOMImpl(Document xmlDocument) throws InvalidResult {
        super(xmlDocument);
        initialize();
    }

    public final void setDocument(Document xmlDocument) {
        // Must precede initialize, which binds a fresh structure to this document; values set
        // earlier are dropped.
        super.setDocument(xmlDocument);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenBdmEntityCharactAssociateOUTResult.__CenBdmEntityCharactAssociateOUT__();
        StructureArrangerDOMImpl arranger;
        arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        // Works only on the arranger that initialize saved on the current structure.
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
        arranger.validateTopMostStruct();
    }

    public void setListCharactAssoc(ICenBdmEntityCharactAssociateOUTResult.ListCharactAssoc list_charact_assoc)  throws InvalidResult {
        mainObject.setListCharactAssoc(list_charact_assoc);
    }

}
