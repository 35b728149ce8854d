/*
 * Builds a delete-equivalence result held in a DOM document. initialize creates a fresh structure
 * object and binds it to the document's root element through a StructureArrangerDOMImpl3.
 * setEquivalence then stores the payload in that structure.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenBdmDeleteEquivalenceResultDOMImpl extends ResultDOMImpl implements ICenBdmDeleteEquivalenceResult {

    /**
     * Replaced on every initialize call, so anything set before a setDocument call is dropped
     * along with the old document.
     */
    private ICenBdmDeleteEquivalenceResult.__CenBdmDeleteEquivalence__ mainObject;

    public CenBdmDeleteEquivalenceResultDOMImpl() throws InvalidResult {
        initialize();
    }

    public CenBdmDeleteEquivalenceResultDOMImpl(Document xmlDocument) throws InvalidResult {
        super(xmlDocument);
        initialize();
    }

    /**
     * super.setDocument has to run first because initialize reads the root element of the current
     * document.
     */
    public final void setDocument(Document xmlDocument) {
        super.setDocument(xmlDocument);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenBdmDeleteEquivalenceResult.__CenBdmDeleteEquivalence__();
        StructureArrangerDOMImpl arranger;
        // This arranger is stored on mainObject so validateMandatoryFields can read it back; the
        // cast there holds because StructureArrangerDOMImpl3 is assigned to a
        // StructureArrangerDOMImpl variable.
        arranger = new StructureArrangerDOMImpl3(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
        arranger.validateTopMostStruct();
    }

    public void setEquivalence(ICenBdmDeleteEquivalenceResult.Equivalence Equivalence)  throws InvalidResult {
        mainObject.setEquivalence(Equivalence);
    }

}
