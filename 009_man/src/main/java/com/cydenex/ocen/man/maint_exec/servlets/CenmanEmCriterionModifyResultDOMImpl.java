/*
 * Represents the result of the CriterionModify operation over a DOM document. initialize sets up
 * an empty mainObject and gives it a StructureArrangerDOMImpl whose source node is the root
 * element. setCriterion writes the outgoing Criterion into mainObject. validateMandatoryFields
 * checks the top-level structure through the arranger that mainObject returns. A later setDocument
 * replaces mainObject, so the Criterion must be set again afterwards.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenmanEmCriterionModifyResultDOMImpl extends ResultDOMImpl implements ICenmanEmCriterionModifyResult {
    public CenmanEmCriterionModifyResultDOMImpl() throws InvalidResult {
        // Needs getDocument() to return a document by this point, because initialize reads its
        // root element.
        initialize();
    }

    public CenmanEmCriterionModifyResultDOMImpl(Document doc)  throws InvalidResult {
        super(doc);
        initialize();
    }

    public final void setDocument(Document doc) {
        // delegate
        super.setDocument(doc);
        // and build
        initialize();
    }

    private void initialize() {
        mainObject = new ICenmanEmCriterionModifyResult.__CenmanEmCriterionModify__();
        StructureArrangerDOMImpl strArranger = new StructureArrangerDOMImpl(mainObject, false, true);
        // Registration lets readArranger in validateMandatoryFields return this same instance.
        mainObject.writeArranger(strArranger);
        strArranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        arranger.validateTopMostStruct();
    }

    /* Accessors for mainObject */

    public void setCriterion(ICenmanEmCriterionModifyResult.Criterion criterion) throws InvalidResult {
        mainObject.setCriterion(criterion);
    }
    private ICenmanEmCriterionModifyResult.__CenmanEmCriterionModify__ mainObject;
}
