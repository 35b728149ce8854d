/*
 * Builds an entity-characteristic deletion result on a DOM document. initialize binds a fresh
 * structure to the root element through an arranger. setListCharact stores the list there.
 * validateMandatoryFields checks it through the saved arranger. Session values are left to the
 * superclass.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmEntityCharactDeleteOUTResultDOMImpl extends ResultDOMImpl implements ICenBdmEntityCharactDeleteOUTResult {

    private ICenBdmEntityCharactDeleteOUTResult.__CenBdmEntityCharactDeleteOUT__ mainObject;

    /**
     * initialize reads the root element, so a document must already be present after the implicit
     * superclass constructor runs.
     */
    public CenBdmEntityCharactDeleteOUTResultDOMImpl() throws InvalidResult {
        initialize();
    }

    public CenBdmEntityCharactDeleteOUTResultDOMImpl(Document xmlDocument) throws InvalidResult {
        super(xmlDocument);
        initialize();
    }

    public final void setDocument(Document xmlDocument) {
        // Replacing the document first lets initialize rebind a new, empty structure to it.
        super.setDocument(xmlDocument);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenBdmEntityCharactDeleteOUTResult.__CenBdmEntityCharactDeleteOUT__();
        StructureArrangerDOMImpl arranger;
        arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        // The cast is sound because initialize always stores a StructureArrangerDOMImpl on the
        // structure.
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
        arranger.validateTopMostStruct();
    }

    public void setListCharact(ICenBdmEntityCharactDeleteOUTResult.ListCharact list_charact)  throws InvalidResult {
        mainObject.setListCharact(list_charact);
    }

}
